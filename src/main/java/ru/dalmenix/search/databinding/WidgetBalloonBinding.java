/*
 * Wraps a widget_balloon tree: a FrameLayout root, a LinearLayout and a TextView. bind finds the
 * LinearLayout first and the TextView second, then casts the root, so the exception names
 * whichever of the two is missing first.
 */
package ru.dalmenix.search.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Binds widget_balloon: the padded balloon frame and its text.
 */
public final class WidgetBalloonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView textView;

  public WidgetBalloonBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layout, @NonNull TextView textView) {
    this.rootView = rootView;
    this.layout = layout;
    this.textView = textView;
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
  public static WidgetBalloonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is set before each lookup so that the code after the block can report the one that
      // failed.
      id = R.id.layout;
      LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new WidgetBalloonBinding((FrameLayout) rootView, layout, textView);
    }
    // If both children are missing, only the layout is named, because the block stops at the first
    // failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
