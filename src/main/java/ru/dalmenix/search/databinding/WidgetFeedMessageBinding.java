/*
 * Wraps a tree holding a plain View, a TextView and an ImageView. bind keeps the given root as a
 * plain View with no cast, so any ViewGroup that contains the three ids works; there is no inflate
 * method, so the caller creates that root.
 */
package ru.dalmenix.search.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Binds the children that widget_feed_message merges into FeedMessageWidget.
 */
public final class WidgetFeedMessageBinding implements ViewBinding {
  /**
   * Typed View because bind never casts the root.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final View imageMessageSpacerView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final ImageView previewImageView;

  /**
   * Public and unchecked: arguments are stored as given, with none of bind's lookups.
   */
  public WidgetFeedMessageBinding(@NonNull View rootView, @NonNull View imageMessageSpacerView, @NonNull TextView messageTextView, @NonNull ImageView previewImageView) {
    this.rootView = rootView;
    this.imageMessageSpacerView = imageMessageSpacerView;
    this.messageTextView = messageTextView;
    this.previewImageView = previewImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up the required children in a fixed order; the first one missing is named in a
   * NullPointerException.
   */
  @NonNull
  public static WidgetFeedMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageMessageSpacerView;
      // Plain View type, so no class check happens for this child.
      View imageMessageSpacerView = ViewBindings.findChildViewById(rootView, id);
      if (imageMessageSpacerView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.previewImageView;
      ImageView previewImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (previewImageView == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null.
      return new WidgetFeedMessageBinding(rootView, imageMessageSpacerView, messageTextView, previewImageView);
    }
    // id names the lookup that failed, e.g. R.id.messageTextView when the spacer was found but the
    // text view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
