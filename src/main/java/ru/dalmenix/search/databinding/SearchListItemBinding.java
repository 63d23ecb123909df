/*
 * Binds a row laid out in a ConstraintLayout that holds avatar, background, city, name and comment
 * views plus a FrameLayout, all exposed as non-null public fields. The inflate overloads inflate
 * the row layout and delegate to bind, which may also be called directly on an inflated row. bind
 * resolves the six children in field order and builds the binding only when each is found.
 * Otherwise it throws with the first missing id.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalmenix.search.R;
import ru.dalmenix.search2.widgets.UserAvatarView;
import ru.dalmenix.search2.widgets.UserBackgroundView;
import ru.dalmenix.search2.widgets.UserCityView;
import ru.dalmenix.search2.widgets.UserNameView;

public final class SearchListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UserAvatarView userAvatarView;

  @NonNull
  public final UserBackgroundView userBackgroundView;

  @NonNull
  public final UserCityView userCityView;

  @NonNull
  public final FrameLayout userClickableFrame;

  @NonNull
  public final TextView userCommentTextView;

  @NonNull
  public final UserNameView userNameView;

  private SearchListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull UserAvatarView userAvatarView, @NonNull UserBackgroundView userBackgroundView,
      @NonNull UserCityView userCityView, @NonNull FrameLayout userClickableFrame,
      @NonNull TextView userCommentTextView, @NonNull UserNameView userNameView) {
    this.rootView = rootView;
    this.userAvatarView = userAvatarView;
    this.userBackgroundView = userBackgroundView;
    this.userCityView = userCityView;
    this.userClickableFrame = userClickableFrame;
    this.userCommentTextView = userCommentTextView;
    this.userNameView = userNameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view passed to bind, cast to ConstraintLayout, so getRoot and the fields
    // belong to the same tree.
    return rootView;
  }

  @NonNull
  public static SearchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the row's own root instead of parent; parent still provides
    // layout params, and attachment is done separately below.
    View root = inflater.inflate(R.layout.search_list_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListItemBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required child view is missing; id names it.
    int id;
    missingId: {
      // The six lookups run in field order and stop at the first null; a row missing both
      // userCityView and userNameView reports only userCityView, since that check is third and
      // userNameView's is sixth.
      id = R.id.userAvatarView;
      UserAvatarView userAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarView == null) {
        break missingId;
      }

      id = R.id.userBackgroundView;
      UserBackgroundView userBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (userBackgroundView == null) {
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

      id = R.id.userCommentTextView;
      TextView userCommentTextView = ViewBindings.findChildViewById(rootView, id);
      if (userCommentTextView == null) {
        break missingId;
      }

      id = R.id.userNameView;
      UserNameView userNameView = ViewBindings.findChildViewById(rootView, id);
      if (userNameView == null) {
        break missingId;
      }

      // The cast runs only after all six children are found; a root that is not a ConstraintLayout
      // then fails with ClassCastException rather than the missing-view message.
      return new SearchListItemBinding((ConstraintLayout) rootView, userAvatarView,
          userBackgroundView, userCityView, userClickableFrame, userCommentTextView, userNameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
