/*
 * Binds a ConstraintLayout row with a remove FrameLayout, avatar, city and name views and a
 * clickable FrameLayout, each exposed as a non-null final field. Both inflate overloads inflate
 * the layout and pass its root to bind, which also accepts an already inflated view. bind checks
 * the five ids in field order and throws a NullPointerException naming the first missing one.
 * Otherwise it constructs the binding from the found views.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalmenix.search.R;
import ru.dalmenix.search2.widgets.UserAvatarView;
import ru.dalmenix.search2.widgets.UserCityView;
import ru.dalmenix.search2.widgets.UserNameView;

public final class TaborProfileItemFriendOutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * removeView is the first id bind checks, so a layout without it reports removeView even if
   * later children are also missing.
   */
  @NonNull
  public final FrameLayout removeView;

  @NonNull
  public final UserAvatarView userAvatarView;

  @NonNull
  public final UserCityView userCityView;

  @NonNull
  public final FrameLayout userClickableFrame;

  @NonNull
  public final UserNameView userNameView;

  private TaborProfileItemFriendOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout removeView, @NonNull UserAvatarView userAvatarView,
      @NonNull UserCityView userCityView, @NonNull FrameLayout userClickableFrame,
      @NonNull UserNameView userNameView) {
    this.rootView = rootView;
    this.removeView = removeView;
    this.userAvatarView = userAvatarView;
    this.userCityView = userCityView;
    this.userClickableFrame = userClickableFrame;
    this.userNameView = userNameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaborProfileItemFriendOutBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent: no container layout params and no
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaborProfileItemFriendOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the row's own root rather than parent; parent only supplies
    // layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.tabor_profile_item_friend_out, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaborProfileItemFriendOutBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required child view is missing; id names it.
    int id;
    missingId: {
      id = R.id.removeView;
      FrameLayout removeView = ViewBindings.findChildViewById(rootView, id);
      if (removeView == null) {
        break missingId;
      }

      id = R.id.userAvatarView;
      UserAvatarView userAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarView == null) {
        break missingId;
      }

      id = R.id.userCityView;
      UserCityView userCityView = ViewBindings.findChildViewById(rootView, id);
      if (userCityView == null) {
        break missingId;
      }

      id = R.id.userClickableFrame;
      FrameLayout userClickableFrame = ViewBindings.findChildViewById(rootView, id);
      if (userClickableFrame == null) {
        break missingId;
      }

      id = R.id.userNameView;
      UserNameView userNameView = ViewBindings.findChildViewById(rootView, id);
      if (userNameView == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed; a non-ConstraintLayout root then fails
      // with ClassCastException rather than the missing-view message.
      return new TaborProfileItemFriendOutBinding((ConstraintLayout) rootView, removeView,
          userAvatarView, userCityView, userClickableFrame, userNameView);
    }
    // getResourceName gives the full package:type/entry name, so a row missing userClickableFrame
    // yields a message ending in id/userClickableFrame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
