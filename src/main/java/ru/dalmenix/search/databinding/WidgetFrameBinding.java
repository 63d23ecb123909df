/*
 * Holds the views of a widget_frame tree: a root View, a FrameLayout and four TextViews. It has no
 * bind or inflate, so nothing here looks views up or checks them; whoever calls the constructor
 * must supply them.
 */
package ru.dalmenix.search.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import mint.dating.R;

/**
 * Views of widget_frame, which FrameWidget looks up itself and passes in.
 */
public final class WidgetFrameBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final TextView headlineHintTextView;

  @NonNull
  public final TextView headlineTextView;

  @NonNull
  public final TextView outlineHintTextView;

  public WidgetFrameBinding(@NonNull View rootView, @NonNull FrameLayout contentView, @NonNull TextView errorTextView, @NonNull TextView headlineHintTextView, @NonNull TextView headlineTextView, @NonNull TextView outlineHintTextView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.errorTextView = errorTextView;
    this.headlineHintTextView = headlineHintTextView;
    this.headlineTextView = headlineTextView;
    this.outlineHintTextView = outlineHintTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
