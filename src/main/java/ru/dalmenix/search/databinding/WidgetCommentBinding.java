/*
 * Wraps a widget_comment tree and exposes thirteen required children, among them two
 * TaborRelativeDateTimeView fields, a TaborUserNameText and an AvatarWidget. Both inflate
 * overloads end in bind, which looks the children up in field order and builds the binding only
 * after all thirteen were found; the constructor is private, so bind is the only way to obtain
 * one. The root may be any View and is never cast.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import ru.dalmenix.search.widgets.TaborRelativeDateTimeView;
import ru.dalmenix.search2.widgets.AvatarWidget;
import ru.dalmenix.search2.widgets.TaborUserNameText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Holds the views of widget_comment that the screens use; every one of them is required.
 */
public final class WidgetCommentBinding implements ViewBinding {
  /**
   * Private and plain View, since bind stores the root without casting; read it through getRoot.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final ImageView stickerImage;

  @NonNull
  public final TaborRelativeDateTimeView stickerDateTimeView;

  @NonNull
  public final TextView stickerAnswerText;

  @NonNull
  public final TaborRelativeDateTimeView dateTimeView;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TaborUserNameText commentName;

  @NonNull
  public final TextView commentAge;

  @NonNull
  public final TextView commentCity;

  @NonNull
  public final AvatarWidget commentAvatar;

  @NonNull
  public final View commentExtraView;

  @NonNull
  public final ImageView replyImage;

  @NonNull
  public final ImageView widgetCommentOnlineStatusImage;

  /**
   * Private, so no caller can build a binding whose fields skipped the lookups in bind.
   */
  private WidgetCommentBinding(@NonNull View rootView, @NonNull LinearLayout textLayout, @NonNull ImageView stickerImage, @NonNull TaborRelativeDateTimeView stickerDateTimeView, @NonNull TextView stickerAnswerText, @NonNull TaborRelativeDateTimeView dateTimeView, @NonNull TextView commentText, @NonNull TaborUserNameText commentName, @NonNull TextView commentAge, @NonNull TextView commentCity, @NonNull AvatarWidget commentAvatar, @NonNull View commentExtraView, @NonNull ImageView replyImage, @NonNull ImageView widgetCommentOnlineStatusImage) {
    this.rootView = rootView;
    this.textLayout = textLayout;
    this.stickerImage = stickerImage;
    this.stickerDateTimeView = stickerDateTimeView;
    this.stickerAnswerText = stickerAnswerText;
    this.dateTimeView = dateTimeView;
    this.commentText = commentText;
    this.commentName = commentName;
    this.commentAge = commentAge;
    this.commentCity = commentCity;
    this.commentAvatar = commentAvatar;
    this.commentExtraView = commentExtraView;
    this.replyImage = replyImage;
    this.widgetCommentOnlineStatusImage = widgetCommentOnlineStatusImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result has no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the new root rather than parent, which is what bind
    // must receive.
    View root = inflater.inflate(R.layout.widget_comment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCommentBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.textLayout;
      // A root that is not a ViewGroup makes every lookup return null, so such a root fails here,
      // with textLayout named.
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.stickerImage;
      ImageView stickerImage = ViewBindings.findChildViewById(rootView, id);
      if (stickerImage == null) {
        break missingId;
      }

      id = R.id.stickerDateTimeView;
      // The generic return is cast to the declared type on assignment; a view of another class
      // under this id throws ClassCastException, not the missing-view exception.
      TaborRelativeDateTimeView stickerDateTimeView = ViewBindings.findChildViewById(rootView, id);
      if (stickerDateTimeView == null) {
        break missingId;
      }

      id = R.id.stickerAnswerText;
      TextView stickerAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (stickerAnswerText == null) {
        break missingId;
      }

      id = R.id.dateTimeView;
      // stickerDateTimeView and dateTimeView share a type but use separate ids, each checked on
      // its own.
      TaborRelativeDateTimeView dateTimeView = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeView == null) {
        break missingId;
      }

      id = R.id.commentText;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.commentName;
      TaborUserNameText commentName = ViewBindings.findChildViewById(rootView, id);
      if (commentName == null) {
        break missingId;
      }

      id = R.id.commentAge;
      TextView commentAge = ViewBindings.findChildViewById(rootView, id);
      if (commentAge == null) {
        break missingId;
      }

      id = R.id.commentCity;
      TextView commentCity = ViewBindings.findChildViewById(rootView, id);
      if (commentCity == null) {
        break missingId;
      }

      id = R.id.commentAvatar;
      AvatarWidget commentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (commentAvatar == null) {
        break missingId;
      }

      id = R.id.commentExtraView;
      // Declared as plain View, so any view class under this id passes.
      View commentExtraView = ViewBindings.findChildViewById(rootView, id);
      if (commentExtraView == null) {
        break missingId;
      }

      id = R.id.replyImage;
      ImageView replyImage = ViewBindings.findChildViewById(rootView, id);
      if (replyImage == null) {
        break missingId;
      }

      id = R.id.widgetCommentOnlineStatusImage;
      // Last lookup: if only this view is absent, id holds R.id.widgetCommentOnlineStatusImage and
      // the message names it after twelve successful lookups.
      ImageView widgetCommentOnlineStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (widgetCommentOnlineStatusImage == null) {
        break missingId;
      }

      return new WidgetCommentBinding(rootView, textLayout, stickerImage, stickerDateTimeView, stickerAnswerText, dateTimeView, commentText, commentName, commentAge, commentCity, commentAvatar, commentExtraView, replyImage, widgetCommentOnlineStatusImage);
    }
    // getResourceName turns the int id into package:type/entry form, so the message shows a
    // readable name such as one ending in id/commentCity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
