package ru.dalmenix.search.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search.widgets.TaborUserNameText;

/**
 * Binds widget_reply: the name of the user replied to.
 */
public final class WidgetReplyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TaborUserNameText replyNameView;

  public WidgetReplyBinding(@NonNull FrameLayout rootView, @NonNull TaborUserNameText replyNameView) {
    this.rootView = rootView;
    this.replyNameView = replyNameView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the required children in a fixed order; the first one missing is named in a
   * NullPointerException.
   */
  @NonNull
  public static WidgetReplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.replyNameView;
      TaborUserNameText replyNameView = (TaborUserNameText) ViewBindings.findChildViewById(rootView, id);
      if (replyNameView == null) {
        break missingId;
      }

      return new WidgetReplyBinding((FrameLayout) rootView, replyNameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
