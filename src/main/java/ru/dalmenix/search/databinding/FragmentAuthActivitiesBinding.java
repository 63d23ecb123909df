/*
 * Wraps fragment_auth_activities, whose top view must be a FrameLayout, and exposes its
 * RecyclerView and PopProgressWidget children. Inflating the layout and binding an existing view
 * both end in bind, which checks each child and only then casts the root.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import ru.dalmenix.search2.widgets.PopProgressWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Binds fragment_auth_activities: the views its screen looks up by id.
 */
public final class FragmentAuthActivitiesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvAuthActivities;

  @NonNull
  public final PopProgressWidget popProgressView;

  private FragmentAuthActivitiesBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvAuthActivities, @NonNull PopProgressWidget popProgressView) {
    this.rootView = rootView;
    this.rvAuthActivities = rvAuthActivities;
    this.popProgressView = popProgressView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthActivitiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than parent, so bind receives
    // the layout's own top view; attaching is then done by hand.
    View root = inflater.inflate(R.layout.fragment_auth_activities, parent, false);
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
  public static FragmentAuthActivitiesBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that child. For example, if
    // rvAuthActivities is present and popProgressView is missing, id is left at
    // R.id.popProgressView.
    missingId: {
      id = R.id.rvAuthActivities;
      RecyclerView rvAuthActivities = ViewBindings.findChildViewById(rootView, id);
      if (rvAuthActivities == null) {
        break missingId;
      }

      id = R.id.popProgressView;
      PopProgressWidget popProgressView = ViewBindings.findChildViewById(rootView, id);
      if (popProgressView == null) {
        break missingId;
      }

      // The cast runs only after both children are found, so a root that is not a FrameLayout
      // throws ClassCastException here rather than the missing-view exception.
      return new FragmentAuthActivitiesBinding((FrameLayout) rootView, rvAuthActivities, popProgressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
