/*
 * Wraps removed_profile_activity, whose root must be a FrameLayout, and hands out its one required
 * IllImageWithCaptionsView. The no-parent inflate delegates to the three-argument one, which ends
 * in bind, so every path checks the child before an instance is built.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import ru.dalmenix.search2.widgets.IllImageWithCaptionsView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Binds removed_profile_activity: the views its screen looks up by id.
 */
public final class RemovedProfileActivityBinding implements ViewBinding {
  /**
   * Typed FrameLayout so getRoot needs no cast; bind does the cast once.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IllImageWithCaptionsView illImageView;

  private RemovedProfileActivityBinding(@NonNull FrameLayout rootView, @NonNull IllImageWithCaptionsView illImageView) {
    this.rootView = rootView;
    this.illImageView = illImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemovedProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemovedProfileActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.removed_profile_activity, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it; the inflater
    // itself never attaches.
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
  public static RemovedProfileActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.illImageView;
      IllImageWithCaptionsView illImageView = ViewBindings.findChildViewById(rootView, id);
      if (illImageView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after the child was
      // found.
      return new RemovedProfileActivityBinding((FrameLayout) rootView, illImageView);
    }
    // id still holds R.id.illImageView, the only lookup, so the message names it, ending in
    // id/illImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
