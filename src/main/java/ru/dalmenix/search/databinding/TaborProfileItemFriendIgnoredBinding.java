/*
 * Binds a ConstraintLayout row with a cancel FrameLayout, avatar, city and name views and a
 * clickable FrameLayout, each exposed as a non-null final field. The inflate overloads inflate the
 * layout and pass its root to bind, which may also be called directly. bind checks the five ids in
 * field order. It throws on the first one with no matching view, so the private constructor only
 * ever receives found views.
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

public final class TaborProfileItemFriendIgnoredBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * cancelView is the first id bind checks, so a layout lacking it reports cancelView even if
   * other children are missing too.
   */
  @NonNull
  public final FrameLayout cancelView;

  @NonNull
  public final UserAvatarView userAvatarView;

  @NonNull
  public final UserCityView userCityView;

  @NonNull
  public final FrameLayout userClickableFrame;

  @NonNull
  public final UserNameView userNameView;

  private TaborProfileItemFriendIgnoredBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cancelView, @NonNull UserAvatarView userAvatarView,
      @NonNull UserCityView userCityView, @NonNull FrameLayout userClickableFrame,
      @NonNull UserNameView userNameView) {
    this.rootView = rootView;
    this.cancelView = cancelView;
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
  public static TaborProfileItemFriendIgnoredBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form uses no parent, so the root gets no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaborProfileItemFriendIgnoredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the row's own root rather than parent, which bind needs; parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.tabor_profile_item_friend_ignored, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaborProfileItemFriendIgnoredBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required child view is missing; id names it.
    int id;
    missingId: {
      id = R.id.cancelView;
      FrameLayout cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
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

      // The cast is reached only after all five lookups succeed; a non-ConstraintLayout root then
      // fails with ClassCastException instead of the missing-view message.
      return new TaborProfileItemFriendIgnoredBinding((ConstraintLayout) rootView, cancelView,
          userAvatarView, userCityView, userClickableFrame, userNameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the full resource name, so a row without userNameView
    // yields text ending in id/userNameView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
