package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.sb_2;

import mint.dating.R;

import ru.dalmenix.search2.widgets.AvatarWidget;
import ru.dalmenix.search2.widgets.TaborRelativeDateTimeView;
import ru.dalmenix.search2.widgets.TaborUserNameText;

import x7.a_2;

/**
 * Holds the views of one comment item, covering author info, the text body and the sticker reply
 * parts. bind requires all of them.
 */
public final class CommentBinding implements a_2 {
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
        // i is set before each lookup so the message names the first missing ID.
        int i = R.Ids.widgetCommentAge;
        TextView textView = (TextView) sb_2.a(R.Ids.widgetCommentAge, view);
        if (textView != null) {
            i = R.Ids.widgetCommentAvatar;
            // widgetCommentAvatar fills avatarWidget. Most fields drop the widgetComment prefix of
            // their IDs, but widgetCommentAge and widgetCommentCity keep it.
            AvatarWidget avatarWidget = (AvatarWidget) sb_2.a(R.Ids.widgetCommentAvatar, view);
            if (avatarWidget != null) {
                i = R.Ids.widgetCommentCity;
                TextView textView2 = (TextView) sb_2.a(R.Ids.widgetCommentCity, view);
                if (textView2 != null) {
                    i = R.Ids.widgetCommentDateTime;
                    TaborRelativeDateTimeView taborRelativeDateTimeView = (TaborRelativeDateTimeView) sb_2.a(R.Ids.widgetCommentDateTime, view);
                    if (taborRelativeDateTimeView != null) {
                        i = R.Ids.widgetCommentOnlineStatusImage;
                        ImageView imageView = (ImageView) sb_2.a(R.Ids.widgetCommentOnlineStatusImage, view);
                        if (imageView != null) {
                            i = R.Ids.widgetCommentReplyImage;
                            ImageView imageView2 = (ImageView) sb_2.a(R.Ids.widgetCommentReplyImage, view);
                            if (imageView2 != null) {
                                i = R.Ids.widgetCommentSticker;
                                ImageView imageView3 = (ImageView) sb_2.a(R.Ids.widgetCommentSticker, view);
                                if (imageView3 != null) {
                                    i = R.Ids.widgetCommentStickerAnswer;
                                    TextView textView3 = (TextView) sb_2.a(R.Ids.widgetCommentStickerAnswer, view);
                                    if (textView3 != null) {
                                        i = R.Ids.widgetCommentStickerDateTime;
                                        // This second TaborRelativeDateTimeView is the sticker
                                        // time, kept apart from dateTimeView above.
                                        TaborRelativeDateTimeView taborRelativeDateTimeView2 = (TaborRelativeDateTimeView) sb_2.a(R.Ids.widgetCommentStickerDateTime, view);
                                        if (taborRelativeDateTimeView2 != null) {
                                            i = R.Ids.widgetCommentText;
                                            TextView textView4 = (TextView) sb_2.a(R.Ids.widgetCommentText, view);
                                            if (textView4 != null) {
                                                i = R.Ids.widgetCommentTextLayout;
                                                FrameLayout frameLayout = (FrameLayout) sb_2.a(R.Ids.widgetCommentTextLayout, view);
                                                if (frameLayout != null) {
                                                    i = R.Ids.widgetCommentUserName;
                                                    TaborUserNameText taborUserNameText = (TaborUserNameText) sb_2.a(R.Ids.widgetCommentUserName, view);
                                                    if (taborUserNameText != null) {
                                                        i = R.Ids.widgetCommentVipImage;
                                                        ImageView imageView4 = (ImageView) sb_2.a(R.Ids.widgetCommentVipImage, view);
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
        // Reached only when a lookup yielded null. The message names the resource of ID i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
