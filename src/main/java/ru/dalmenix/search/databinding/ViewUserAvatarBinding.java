/*
 * Wraps a view_user_avatar tree rooted in a ConstraintLayout, giving typed access to a
 * RoundedImageView and two ImageViews. There is no inflate method, so callers inflate the tree
 * themselves and pass it to bind, or build an instance directly with the public constructor, which
 * checks nothing.
 */
package ru.dalmenix.search.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import mint.dating.R;

/**
 * Binds view_user_avatar: the avatar image, the online status icon and the VIP badge.
 */
public final class ViewUserAvatarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView userAvatarImage;

  @NonNull
  public final ImageView userAvatarStatusImage;

  @NonNull
  public final ImageView userAvatarVipView;

  public ViewUserAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView userAvatarImage, @NonNull ImageView userAvatarStatusImage,
      @NonNull ImageView userAvatarVipView) {
    this.rootView = rootView;
    this.userAvatarImage = userAvatarImage;
    this.userAvatarStatusImage = userAvatarStatusImage;
    this.userAvatarVipView = userAvatarVipView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the required children in a fixed order; the first one missing is named in a
   * NullPointerException.
   */
  @NonNull
  public static ViewUserAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.userAvatarImage;
      RoundedImageView userAvatarImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (userAvatarImage == null) {
        break missingId;
      }

      // Reached only when userAvatarImage was found; if this lookup fails, id names
      // userAvatarStatusImage and the message ends in the full resource name ending in
      // id/userAvatarStatusImage.
      id = R.id.userAvatarStatusImage;
      ImageView userAvatarStatusImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userAvatarStatusImage == null) {
        break missingId;
      }

      id = R.id.userAvatarVipView;
      ImageView userAvatarVipView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userAvatarVipView == null) {
        break missingId;
      }

      // The root cast runs last, so a missing child is reported before a wrong root type.
      return new ViewUserAvatarBinding((ConstraintLayout) rootView, userAvatarImage,
          userAvatarStatusImage, userAvatarVipView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
