/*
 * Binds fragment_delete_profile, whose top view must be a CoordinatorLayout, and exposes a
 * PrimaryButtonXL, a ScrollView and four TextViews as required children. Inflating and wrapping an
 * existing root both end in bind. bind finds each child in field order, throws a
 * NullPointerException naming the first one absent, and only then casts the root to
 * CoordinatorLayout for getRoot.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonXL;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Binds fragment_delete_profile: the views its screen looks up by id.
 */
public final class FragmentDeleteProfileBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout so getRoot can return that type; the narrowing comes from the cast
   * in bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final PrimaryButtonXL bwDeleteProfile;

  @NonNull
  public final ScrollView svRoot;

  @NonNull
  public final TextView tvBottomNotification;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDescriptionIsDeleted;

  @NonNull
  public final TextView tvNotification;

  /**
   * Private, so every instance comes from bind with all six children found and the root already
   * cast.
   */
  private FragmentDeleteProfileBinding(@NonNull CoordinatorLayout rootView, @NonNull PrimaryButtonXL bwDeleteProfile, @NonNull ScrollView svRoot, @NonNull TextView tvBottomNotification, @NonNull TextView tvDescription, @NonNull TextView tvDescriptionIsDeleted, @NonNull TextView tvNotification) {
    this.rootView = rootView;
    this.bwDeleteProfile = bwDeleteProfile;
    this.svRoot = svRoot;
    this.tvBottomNotification = tvBottomNotification;
    this.tvDescription = tvDescription;
    this.tvDescriptionIsDeleted = tvDescriptionIsDeleted;
    this.tvNotification = tvNotification;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the CoordinatorLayout itself rather than parent, and that
    // is the view bind casts; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_delete_profile, parent, false);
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
  public static FragmentDeleteProfileBinding bind(@NonNull View rootView) {
    int id;
    // Exits at the first null. With bwDeleteProfile and svRoot present and tvBottomNotification
    // missing, id is R.id.tvBottomNotification and the three remaining TextViews are not searched.
    missingId: {
      id = R.id.bwDeleteProfile;
      PrimaryButtonXL bwDeleteProfile = ViewBindings.findChildViewById(rootView, id);
      if (bwDeleteProfile == null) {
        break missingId;
      }

      id = R.id.svRoot;
      ScrollView svRoot = ViewBindings.findChildViewById(rootView, id);
      if (svRoot == null) {
        break missingId;
      }

      id = R.id.tvBottomNotification;
      TextView tvBottomNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomNotification == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDescriptionIsDeleted;
      TextView tvDescriptionIsDeleted = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionIsDeleted == null) {
        break missingId;
      }

      id = R.id.tvNotification;
      TextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      // The cast waits until every lookup has succeeded, so a missing child is reported before a
      // root of the wrong type, which throws ClassCastException here.
      return new FragmentDeleteProfileBinding((CoordinatorLayout) rootView, bwDeleteProfile, svRoot, tvBottomNotification, tvDescription, tvDescriptionIsDeleted, tvNotification);
    }
    // getResourceName yields the full package:id/entry name, so the message shows the id as
    // written in the XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
