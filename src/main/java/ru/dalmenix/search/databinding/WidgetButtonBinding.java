/*
 * Wraps a widget_button tree with a LinearLayout root and four required children: a LinearLayout,
 * a TextView, a plain View and an ImageView. inflate routes through bind, so an inflated binding
 * has passed every lookup; the public constructor offers a second, unchecked way to build one.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Binds widget_button: the clickable button frame, its icon, spacer and text.
 */
public final class WidgetButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView buttonTextView;

  @NonNull
  public final View buttonsSpacer;

  @NonNull
  public final ImageView iconImageView;

  public WidgetButtonBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttonLayout, @NonNull TextView buttonTextView, @NonNull View buttonsSpacer, @NonNull ImageView iconImageView) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.buttonTextView = buttonTextView;
    this.buttonsSpacer = buttonsSpacer;
    this.iconImageView = iconImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Gives the inflater the parent only for layout params; with false it returns the inflated
    // root, which bind casts to LinearLayout, rather than the parent, which would not match.
    View root = inflater.inflate(R.layout.widget_button, parent, false);
    // When true, parent must be non-null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required children in a fixed order; the first one missing is named in a
   * NullPointerException.
   */
  @NonNull
  public static WidgetButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonLayout;
      LinearLayout buttonLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.buttonTextView;
      TextView buttonTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonTextView == null) {
        break missingId;
      }

      id = R.id.buttonsSpacer;
      // Kept as a plain View, so no cast applies and any view class under this id is accepted.
      View buttonsSpacer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsSpacer == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      // All four lookups passed; a root that is not a LinearLayout fails here with
      // ClassCastException instead of the missing-view message.
      return new WidgetButtonBinding((LinearLayout) rootView, buttonLayout, buttonTextView, buttonsSpacer, iconImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
