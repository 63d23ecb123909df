package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.widgets.AvatarWidget;
import ru.dalmenix.search.widgets.TaborRelativeDateTimeView;
import ru.dalmenix.search2.widgets.TaborUserNameText;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one comment item, covering author info, the text body and the sticker reply
 * parts. bind requires all of them.
 */
public final class CommentBinding implements ViewBinding {
    public final AvatarWidget avatarWidget;
    public final TextView commentText;
    public final TaborRelativeDateTimeView dateTimeView;
    public final ImageView onlineStatusImage;
    public final ImageView replyImage;
    public final FrameLayout rootLayout;
    public final ImageView stickerImage;
    public final TextView stickerAnswerText;
    public final TaborRelativeDateTimeView stickerDateTimeView;
    public final FrameLayout textLayout;
    public final TaborUserNameText userNameText;
    public final ImageView vipImage;
    public final TextView widgetCommentAge;
    public final TextView widgetCommentCity;

    /**
     * Fourteen positional arguments repeat types: four TextViews, four ImageViews, two
     * TaborRelativeDateTimeViews, and two FrameLayouts counting the root. A swap within a type
     * compiles but shows data in the wrong view, so keep this order matched with the call in bind.
     */
    public CommentBinding(FrameLayout frameLayout, TextView textView, AvatarWidget avatarWidget, TextView textView2, TaborRelativeDateTimeView taborRelativeDateTimeView, ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView3, TaborRelativeDateTimeView taborRelativeDateTimeView2, TextView textView4, FrameLayout frameLayout2, TaborUserNameText taborUserNameText, ImageView imageView4) {
        this.rootLayout = frameLayout;
        // Fields are assigned in argument order, not in field declaration order.
        this.widgetCommentAge = textView;
        this.avatarWidget = avatarWidget;
        this.widgetCommentCity = textView2;
        this.dateTimeView = taborRelativeDateTimeView;
        this.onlineStatusImage = imageView;
        this.replyImage = imageView2;
        this.stickerImage = imageView3;
        this.stickerAnswerText = textView3;
        this.stickerDateTimeView = taborRelativeDateTimeView2;
        this.commentText = textView4;
        this.textLayout = frameLayout2;
        this.userNameText = taborUserNameText;
        this.vipImage = imageView4;
    }

    /**
     * Looks up thirteen children in alphabetical order of their IDs and throws on the first that
     * yields null. The root must be a FrameLayout.
     */
    public static CommentBinding bind(View view) {
        // id is set before each lookup so the message names the first missing ID.
        int id = R.id.widgetCommentAge;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.widgetCommentAge);
        if (textView != null) {
            id = R.id.widgetCommentAvatar;
            // widgetCommentAvatar fills avatarWidget. Most fields drop the widgetComment prefix of
            // their IDs, but widgetCommentAge and widgetCommentCity keep it.
            AvatarWidget avatarWidget = (AvatarWidget) ViewBindings.findChildViewById(view, R.id.widgetCommentAvatar);
            if (avatarWidget != null) {
                id = R.id.widgetCommentCity;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.widgetCommentCity);
                if (textView2 != null) {
                    id = R.id.widgetCommentDateTime;
                    TaborRelativeDateTimeView taborRelativeDateTimeView = (TaborRelativeDateTimeView) ViewBindings.findChildViewById(view, R.id.widgetCommentDateTime);
                    if (taborRelativeDateTimeView != null) {
                        id = R.id.widgetCommentOnlineStatusImage;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.widgetCommentOnlineStatusImage);
                        if (imageView != null) {
                            id = R.id.widgetCommentReplyImage;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.widgetCommentReplyImage);
                            if (imageView2 != null) {
                                id = R.id.widgetCommentSticker;
                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.widgetCommentSticker);
                                if (imageView3 != null) {
                                    id = R.id.widgetCommentStickerAnswer;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.widgetCommentStickerAnswer);
                                    if (textView3 != null) {
                                        id = R.id.widgetCommentStickerDateTime;
                                        // This second TaborRelativeDateTimeView is the sticker
                                        // time, kept apart from dateTimeView above.
                                        TaborRelativeDateTimeView taborRelativeDateTimeView2 = (TaborRelativeDateTimeView) ViewBindings.findChildViewById(view, R.id.widgetCommentStickerDateTime);
                                        if (taborRelativeDateTimeView2 != null) {
                                            id = R.id.widgetCommentText;
                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.widgetCommentText);
                                            if (textView4 != null) {
                                                id = R.id.widgetCommentTextLayout;
                                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.widgetCommentTextLayout);
                                                if (frameLayout != null) {
                                                    id = R.id.widgetCommentUserName;
                                                    TaborUserNameText taborUserNameText = (TaborUserNameText) ViewBindings.findChildViewById(view, R.id.widgetCommentUserName);
                                                    if (taborUserNameText != null) {
                                                        id = R.id.widgetCommentVipImage;
                                                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.widgetCommentVipImage);
                                                        if (imageView4 != null) {
                                                            // The root cast runs only after all thirteen lookups
                                                            // succeeded.
                                                            return new CommentBinding((FrameLayout) view, textView, avatarWidget, textView2, taborRelativeDateTimeView, imageView, imageView2, imageView3, textView3, taborRelativeDateTimeView2, textView4, frameLayout, taborUserNameText, imageView4);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup yielded null. The message names the resource of that ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
