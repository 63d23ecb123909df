/*
 * Ties fragment_about_app to typed fields for its screen. Both inflate methods build the tree and
 * pass it to bind. bind looks up eleven children in a fixed order and wraps them, with the root
 * cast to ConstraintLayout, in a binding whose fields never change. A layout lacking any one of
 * these ids cannot be bound at all.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import ru.dalmenix.search2.widgets.PopProgressWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Binds fragment_about_app: the views its screen looks up by id.
 */
public final class FragmentAboutAppBinding implements ViewBinding {
  /**
   * The root is cast only after all eleven children are found, so a root of another type throws a
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvAboutVersion;

  @NonNull
  public final LinearLayout vgUpdateButtons;

  @NonNull
  public final Button vSoftUpdateButton;

  @NonNull
  public final Button vUpdateRequiredButton;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvBugReport;

  @NonNull
  public final TextView tvTellFriends;

  /**
   * findChildViewById is generic, so a view with this id but of another class fails at the
   * assignment in bind with a ClassCastException.
   */
  @NonNull
  public final PopProgressWidget popProgressView;

  /**
   * A ConstraintLayout Group is a helper view that draws nothing itself. It is looked up like the
   * others and is just as required.
   */
  @NonNull
  public final Group groupRate;

  private FragmentAboutAppBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvVersion, @NonNull TextView tvAboutVersion, @NonNull LinearLayout vgUpdateButtons, @NonNull Button vSoftUpdateButton, @NonNull Button vUpdateRequiredButton, @NonNull TextView tvRate, @NonNull TextView tvMobile, @NonNull TextView tvBugReport, @NonNull TextView tvTellFriends, @NonNull PopProgressWidget popProgressView, @NonNull Group groupRate) {
    this.rootView = rootView;
    this.tvVersion = tvVersion;
    this.tvAboutVersion = tvAboutVersion;
    this.vgUpdateButtons = vgUpdateButtons;
    this.vSoftUpdateButton = vSoftUpdateButton;
    this.vUpdateRequiredButton = vUpdateRequiredButton;
    this.tvRate = tvRate;
    this.tvMobile = tvMobile;
    this.tvBugReport = tvBugReport;
    this.tvTellFriends = tvTellFriends;
    this.popProgressView = popProgressView;
    this.groupRate = groupRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so layout parameters declared on the root in
    // the file are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent is used only for layout parameters. The root is
    // added below when asked, and a null parent with attachToParent set to true throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_about_app, parent, false);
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
  public static FragmentAboutAppBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block while id is still set to the view just searched
    // for. That id is the one reported in the message below.
    missingId: {
      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tvAboutVersion;
      TextView tvAboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutVersion == null) {
        break missingId;
      }

      id = R.id.vgUpdateButtons;
      LinearLayout vgUpdateButtons = ViewBindings.findChildViewById(rootView, id);
      if (vgUpdateButtons == null) {
        break missingId;
      }

      id = R.id.vSoftUpdateButton;
      Button vSoftUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (vSoftUpdateButton == null) {
        break missingId;
      }

      id = R.id.vUpdateRequiredButton;
      Button vUpdateRequiredButton = ViewBindings.findChildViewById(rootView, id);
      if (vUpdateRequiredButton == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvBugReport;
      TextView tvBugReport = ViewBindings.findChildViewById(rootView, id);
      if (tvBugReport == null) {
        break missingId;
      }

      id = R.id.tvTellFriends;
      TextView tvTellFriends = ViewBindings.findChildViewById(rootView, id);
      if (tvTellFriends == null) {
        break missingId;
      }

      id = R.id.popProgressView;
      PopProgressWidget popProgressView = ViewBindings.findChildViewById(rootView, id);
      if (popProgressView == null) {
        break missingId;
      }

      id = R.id.groupRate;
      Group groupRate = ViewBindings.findChildViewById(rootView, id);
      if (groupRate == null) {
        break missingId;
      }

      // Reached only when none of the eleven lookups returned null.
      return new FragmentAboutAppBinding((ConstraintLayout) rootView, tvVersion, tvAboutVersion, vgUpdateButtons, vSoftUpdateButton, vUpdateRequiredButton, tvRate, tvMobile, tvBugReport, tvTellFriends, popProgressView, groupRate);
    }
    // getResourceName gives the full package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
