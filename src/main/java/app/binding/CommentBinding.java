/*
 * Binds a comment item with a FrameLayout root to thirteen child views: avatar, user name, age,
 * city, comment text and its frame, two relative date-time views, a sticker image with its answer
 * text, and online, reply and VIP images. bind looks each child up in a fixed nested order, and
 * the first null result sends control to a single throw that reports that ID. When every lookup
 * succeeds it casts the root and builds the binding. getRoot returns the root.
 */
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
     * The parameter order follows the lookup order in bind, not the field order above:
     * widgetCommentAge comes before avatarWidget, and commentText sits near the end. Several
     * neighbouring parameters share a type (four ImageViews, two relative date-time views, four
     * TextViews), so swapping any two compiles but binds the wrong view; keep this list and the
     * call in bind in step.
     */
    public CommentBinding(FrameLayout rootLayout, TextView widgetCommentAge, AvatarWidget avatarWidget, TextView widgetCommentCity, TaborRelativeDateTimeView dateTimeView, ImageView onlineStatusImage, ImageView replyImage, ImageView stickerImage, TextView stickerAnswerText, TaborRelativeDateTimeView stickerDateTimeView, TextView commentText, FrameLayout textLayout, TaborUserNameText userNameText, ImageView vipImage) {
        this.rootLayout = rootLayout;
        this.widgetCommentAge = widgetCommentAge;
        this.avatarWidget = avatarWidget;
        this.widgetCommentCity = widgetCommentCity;
        this.dateTimeView = dateTimeView;
        this.onlineStatusImage = onlineStatusImage;
        this.replyImage = replyImage;
        this.stickerImage = stickerImage;
        this.stickerAnswerText = stickerAnswerText;
        this.stickerDateTimeView = stickerDateTimeView;
        this.commentText = commentText;
        this.textLayout = textLayout;
        this.userNameText = userNameText;
        this.vipImage = vipImage;
    }

    public static CommentBinding bind(View view) {
        // id is set before each lookup so the message names the first missing ID.
        int id = R.id.widgetCommentAge;
        TextView widgetCommentAge = (TextView) ViewBindings.findChildViewById(view, R.id.widgetCommentAge);
        if (widgetCommentAge != null) {
            id = R.id.widgetCommentAvatar;
            // Most IDs share the widgetComment prefix but differ from the field names:
            // widgetCommentAvatar fills avatarWidget, widgetCommentSticker fills stickerImage,
            // widgetCommentDateTime fills dateTimeView and widgetCommentText fills commentText.
            AvatarWidget avatarWidget = (AvatarWidget) ViewBindings.findChildViewById(view, R.id.widgetCommentAvatar);
            if (avatarWidget != null) {
                id = R.id.widgetCommentCity;
                TextView widgetCommentCity = (TextView) ViewBindings.findChildViewById(view, R.id.widgetCommentCity);
                if (widgetCommentCity != null) {
                    id = R.id.widgetCommentDateTime;
                    TaborRelativeDateTimeView dateTimeView = (TaborRelativeDateTimeView) ViewBindings.findChildViewById(view, R.id.widgetCommentDateTime);
                    if (dateTimeView != null) {
                        id = R.id.widgetCommentOnlineStatusImage;
                        // The four ImageView lookups (online status, reply, sticker, VIP) pass the
                        // same cast, so a wrong ID here shows no error and simply points the field
                        // at another image.
                        ImageView onlineStatusImage = (ImageView) ViewBindings.findChildViewById(view, R.id.widgetCommentOnlineStatusImage);
                        if (onlineStatusImage != null) {
                            id = R.id.widgetCommentReplyImage;
                            ImageView replyImage = (ImageView) ViewBindings.findChildViewById(view, R.id.widgetCommentReplyImage);
                            if (replyImage != null) {
                                id = R.id.widgetCommentSticker;
                                ImageView stickerImage = (ImageView) ViewBindings.findChildViewById(view, R.id.widgetCommentSticker);
                                if (stickerImage != null) {
                                    id = R.id.widgetCommentStickerAnswer;
                                    TextView stickerAnswerText = (TextView) ViewBindings.findChildViewById(view, R.id.widgetCommentStickerAnswer);
                                    if (stickerAnswerText != null) {
                                        id = R.id.widgetCommentStickerDateTime;
                                        // This date-time view is a separate required child from
                                        // dateTimeView above; both must exist or bind throws, even
                                        // when no sticker is shown.
                                        TaborRelativeDateTimeView stickerDateTimeView = (TaborRelativeDateTimeView) ViewBindings.findChildViewById(view, R.id.widgetCommentStickerDateTime);
                                        if (stickerDateTimeView != null) {
                                            id = R.id.widgetCommentText;
                                            TextView commentText = (TextView) ViewBindings.findChildViewById(view, R.id.widgetCommentText);
                                            if (commentText != null) {
                                                id = R.id.widgetCommentTextLayout;
                                                FrameLayout textLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.widgetCommentTextLayout);
                                                if (textLayout != null) {
                                                    id = R.id.widgetCommentUserName;
                                                    // The user name is looked up after the text layout
                                                    // and before the VIP image, so a layout missing both
                                                    // this view and the VIP image reports
                                                    // widgetCommentUserName.
                                                    TaborUserNameText userNameText = (TaborUserNameText) ViewBindings.findChildViewById(view, R.id.widgetCommentUserName);
                                                    if (userNameText != null) {
                                                        id = R.id.widgetCommentVipImage;
                                                        ImageView vipImage = (ImageView) ViewBindings.findChildViewById(view, R.id.widgetCommentVipImage);
                                                        if (vipImage != null) {
                                                            // The root is cast to FrameLayout only after all
                                                            // thirteen lookups succeed, so a root of another
                                                            // type raises ClassCastException rather than the
                                                            // missing-view exception.
                                                            return new CommentBinding((FrameLayout) view, widgetCommentAge, avatarWidget, widgetCommentCity, dateTimeView, onlineStatusImage, replyImage, stickerImage, stickerAnswerText, stickerDateTimeView, commentText, textLayout, userNameText, vipImage);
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
