/*
 * Binds a ConstraintLayout row with nine required children: a LinearLayout, two TextViews, a plain
 * View, an ImageView, and avatar, city, name and clickable-frame views. bind is the only caller of
 * the private constructor. It resolves the nine ids in field order and throws on the first miss,
 * so it returns only instances whose fields are all non-null. The inflate overloads inflate the
 * layout and defer to bind, attaching to a parent first when asked.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalmenix.search.R;
import ru.dalmenix.search2.widgets.UserAvatarView;
import ru.dalmenix.search2.widgets.UserCityView;
import ru.dalmenix.search2.widgets.UserNameView;

public final class TaborProfileItemFriendInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * acceptRejectLayout is the first id checked, so it is reported whenever it is missing, whatever
   * else is absent.
   */
  @NonNull
  public final LinearLayout acceptRejectLayout;

  @NonNull
  public final TextView acceptView;

  /**
   * delimiterView is typed only as View, so a view of any class under that id satisfies the
   * lookup.
   */
  @NonNull
  public final View delimiterView;

  @NonNull
  public final ImageView popupView;

  @NonNull
  public final TextView rejectView;

  @NonNull
  public final UserAvatarView userAvatarView;

  @NonNull
  public final UserCityView userCityView;

  @NonNull
  public final FrameLayout userClickableFrame;

  @NonNull
  public final UserNameView userNameView;

  private TaborProfileItemFriendInBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout acceptRejectLayout, @NonNull TextView acceptView,
      @NonNull View delimiterView, @NonNull ImageView popupView, @NonNull TextView rejectView,
      @NonNull UserAvatarView userAvatarView, @NonNull UserCityView userCityView,
      @NonNull FrameLayout userClickableFrame, @NonNull UserNameView userNameView) {
    this.rootView = rootView;
    this.acceptRejectLayout = acceptRejectLayout;
    this.acceptView = acceptView;
    this.delimiterView = delimiterView;
    this.popupView = popupView;
    this.rejectView = rejectView;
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
  public static TaborProfileItemFriendInBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaborProfileItemFriendInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the row's root instead of parent, so bind casts the right view;
    // parent is used only for layout params.
    View root = inflater.inflate(R.layout.tabor_profile_item_friend_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaborProfileItemFriendInBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required child view is missing; id names it.
    int id;
    missingId: {
      id = R.id.acceptRejectLayout;
      LinearLayout acceptRejectLayout = ViewBindings.findChildViewById(rootView, id);
      if (acceptRejectLayout == null) {
        break missingId;
      }

      id = R.id.accept_view;
      TextView acceptView = ViewBindings.findChildViewById(rootView, id);
      if (acceptView == null) {
        break missingId;
      }

      id = R.id.delimiterView;
      View delimiterView = ViewBindings.findChildViewById(rootView, id);
      if (delimiterView == null) {
        break missingId;
      }

      id = R.id.popupView;
      ImageView popupView = ViewBindings.findChildViewById(rootView, id);
      if (popupView == null) {
        break missingId;
      }

      // reject_view is the fifth check, so a layout lacking both accept_view and reject_view
      // reports accept_view, whose check comes second.
      id = R.id.reject_view;
      TextView rejectView = ViewBindings.findChildViewById(rootView, id);
      if (rejectView == null) {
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

      // The cast runs only after all nine children are found; a root of another type then throws
      // ClassCastException rather than the missing-view message.
      return new TaborProfileItemFriendInBinding((ConstraintLayout) rootView, acceptRejectLayout,
          acceptView, delimiterView, popupView, rejectView, userAvatarView, userCityView,
          userClickableFrame, userNameView);
    }
    // getResourceName maps the stored int back to its package:type/entry name; if the id has no
    // such name, Resources throws NotFoundException instead of the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
