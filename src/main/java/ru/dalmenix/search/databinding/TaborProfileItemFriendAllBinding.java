/*
 * Binds a ConstraintLayout row with avatar, city and name views and two FrameLayouts,
 * userClickableFrame and writeMessageView, exposing each as a final field. Instances are built
 * only through bind, reached directly or after inflating. bind checks five ids in order and throws
 * a NullPointerException naming the first that has no matching view, so a returned instance never
 * holds a null field.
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

public final class TaborProfileItemFriendAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UserAvatarView userAvatarView;

  @NonNull
  public final UserCityView userCityView;

  @NonNull
  public final FrameLayout userClickableFrame;

  @NonNull
  public final UserNameView userNameView;

  /**
   * writeMessageView has the same type as userClickableFrame; only the ids in bind tell the two
   * apart.
   */
  @NonNull
  public final FrameLayout writeMessageView;

  private TaborProfileItemFriendAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull UserAvatarView userAvatarView, @NonNull UserCityView userCityView,
      @NonNull FrameLayout userClickableFrame, @NonNull UserNameView userNameView,
      @NonNull FrameLayout writeMessageView) {
    this.rootView = rootView;
    this.userAvatarView = userAvatarView;
    this.userCityView = userCityView;
    this.userClickableFrame = userClickableFrame;
    this.userNameView = userNameView;
    this.writeMessageView = writeMessageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaborProfileItemFriendAllBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless form gives the root no container layout params and attaches it nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaborProfileItemFriendAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the row's root rather than parent, so bind receives the
    // ConstraintLayout it casts; parent only shapes layout params.
    View root = inflater.inflate(R.layout.tabor_profile_item_friend_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaborProfileItemFriendAllBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required child view is missing; id names it.
    int id;
    missingId: {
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

      // This is the last check, so writeMessageView's id reaches the message only when the four
      // views before it were found.
      id = R.id.writeMessageView;
      FrameLayout writeMessageView = ViewBindings.findChildViewById(rootView, id);
      if (writeMessageView == null) {
        break missingId;
      }

      return new TaborProfileItemFriendAllBinding((ConstraintLayout) rootView, userAvatarView,
          userCityView, userClickableFrame, userNameView, writeMessageView);
    }
    // getResourceName turns the stored int back into its package:type/entry name; if that lookup
    // itself fails, Resources throws NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
