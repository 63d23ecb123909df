/*
 * Binds a profile list row with a FrameLayout root and exposes its avatar views, name, age, city,
 * flag, status balloons, date texts and several indicator images. bind checks each required child
 * in turn and keeps the ID of the current one, so the first absent view can be named in the thrown
 * NullPointerException. Two entries break the plain pattern: contentLayout is the root itself
 * rather than a found child, and contentRight is checked but not handed to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search.widgets.CityTextView;
import ru.dalmenix.search.widgets.TaborFlagView;
import ru.dalmenix.search2.widgets.TaborImageView;
import ru.dalmenix.search.widgets.TaborRelativeDateTimeView;
import ru.dalmenix.search2.widgets.TaborUserNameText;
import androidx.viewbinding.ViewBinding;

public final class ProfileListItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final ImageView birthdayIcon;

  @NonNull
  public final TaborRelativeDateTimeView dateTextBottom;

  @NonNull
  public final TaborRelativeDateTimeView dateTextRight;

  /**
   * Refers to the same object as rootView, since bind passes the root, cast to FrameLayout, for
   * both.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final LinearLayout velsaVikView;

  @NonNull
  public final TextView statusBalloonBottom;

  @NonNull
  public final TextView statusBalloonRight;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TaborImageView avatarImage;

  @NonNull
  public final ImageView avatarDummyImage;

  @NonNull
  public final ImageView avatarVipImage;

  @NonNull
  public final CityTextView cityText;

  @NonNull
  public final TaborFlagView flagView;

  @NonNull
  public final ImageView onlineStatusImage;

  @NonNull
  public final ImageView profileUpImage;

  @NonNull
  public final ImageView starImage;

  @NonNull
  public final TaborUserNameText userNameText;

  /**
   * Assigns the nineteen views in parameter order. Many parameters share a type (several
   * ImageView, FrameLayout and TextView slots), so swapping two same-typed arguments still
   * compiles and silently binds the wrong view.
   */
  public ProfileListItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout avatarLayout,
      @NonNull ImageView birthdayIcon, @NonNull TaborRelativeDateTimeView dateTextBottom,
      @NonNull TaborRelativeDateTimeView dateTextRight, @NonNull FrameLayout contentLayout,
      @NonNull LinearLayout velsaVikView, @NonNull TextView statusBalloonBottom,
      @NonNull TextView statusBalloonRight, @NonNull TextView ageText,
      @NonNull TaborImageView avatarImage, @NonNull ImageView avatarDummyImage,
      @NonNull ImageView avatarVipImage, @NonNull CityTextView cityText,
      @NonNull TaborFlagView flagView, @NonNull ImageView onlineStatusImage,
      @NonNull ImageView profileUpImage, @NonNull ImageView starImage,
      @NonNull TaborUserNameText userNameText) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.birthdayIcon = birthdayIcon;
    this.dateTextBottom = dateTextBottom;
    this.dateTextRight = dateTextRight;
    this.contentLayout = contentLayout;
    this.velsaVikView = velsaVikView;
    this.statusBalloonBottom = statusBalloonBottom;
    this.statusBalloonRight = statusBalloonRight;
    this.ageText = ageText;
    this.avatarImage = avatarImage;
    this.avatarDummyImage = avatarDummyImage;
    this.avatarVipImage = avatarVipImage;
    this.cityText = cityText;
    this.flagView = flagView;
    this.onlineStatusImage = onlineStatusImage;
    this.profileUpImage = profileUpImage;
    this.starImage = starImage;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileListItemBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so at a break it names exactly the child that came
    // back null.
    int id;
    missingId: {
      id = R.id.avatar_layout;
      FrameLayout avatarLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.avatar_layout);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.birthdayIcon;
      ImageView birthdayIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.birthdayIcon);
      if (birthdayIcon == null) {
        break missingId;
      }

      // contentRight must exist for bind to succeed, yet it is not passed to the constructor. A
      // layout without it makes every bind throw here.
      id = R.id.contentRight;
      FrameLayout contentRight = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.contentRight);
      if (contentRight == null) {
        break missingId;
      }

      id = R.id.dateTextVewBottom;
      TaborRelativeDateTimeView dateTextBottom =
          (TaborRelativeDateTimeView) ViewBindings.findChildViewById(rootView, R.id.dateTextVewBottom);
      if (dateTextBottom == null) {
        break missingId;
      }

      id = R.id.dateTextVewRight;
      TaborRelativeDateTimeView dateTextRight =
          (TaborRelativeDateTimeView) ViewBindings.findChildViewById(rootView, R.id.dateTextVewRight);
      if (dateTextRight == null) {
        break missingId;
      }

      // This cast runs partway through the sequence. A root that is not a FrameLayout throws
      // ClassCastException here, before the remaining lookups run and before any later missing
      // child could be reported.
      FrameLayout contentLayout = (FrameLayout) rootView;

      // Each typed lookup like this one casts its result, so an ID placed on a view of the wrong
      // class fails with ClassCastException instead of the missing-view message.
      id = R.id.velsaVikView;
      LinearLayout velsaVikView = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.velsaVikView);
      if (velsaVikView == null) {
        break missingId;
      }

      id = R.id.status_balloon_bottom;
      TextView statusBalloonBottom = (TextView) ViewBindings.findChildViewById(rootView, R.id.status_balloon_bottom);
      if (statusBalloonBottom == null) {
        break missingId;
      }

      id = R.id.status_balloon_right;
      TextView statusBalloonRight = (TextView) ViewBindings.findChildViewById(rootView, R.id.status_balloon_right);
      if (statusBalloonRight == null) {
        break missingId;
      }

      id = R.id.tabor_profile_item_age_text;
      TextView ageText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tabor_profile_item_age_text);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.tabor_profile_item_avatar_image;
      TaborImageView avatarImage =
          (TaborImageView) ViewBindings.findChildViewById(rootView, R.id.tabor_profile_item_avatar_image);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.tabor_profile_item_avatar_image_dummy;
      ImageView avatarDummyImage =
          (ImageView) ViewBindings.findChildViewById(rootView, R.id.tabor_profile_item_avatar_image_dummy);
      if (avatarDummyImage == null) {
        break missingId;
      }

      id = R.id.tabor_profile_item_avatar_vip_image;
      ImageView avatarVipImage =
          (ImageView) ViewBindings.findChildViewById(rootView, R.id.tabor_profile_item_avatar_vip_image);
      if (avatarVipImage == null) {
        break missingId;
      }

      id = R.id.tabor_profile_item_city_text;
      CityTextView cityText = (CityTextView) ViewBindings.findChildViewById(rootView, R.id.tabor_profile_item_city_text);
      if (cityText == null) {
        break missingId;
      }

      id = R.id.tabor_profile_item_flag_view;
      TaborFlagView flagView = (TaborFlagView) ViewBindings.findChildViewById(rootView, R.id.tabor_profile_item_flag_view);
      if (flagView == null) {
        break missingId;
      }

      id = R.id.tabor_profile_item_online_status_image;
      ImageView onlineStatusImage =
          (ImageView) ViewBindings.findChildViewById(rootView, R.id.tabor_profile_item_online_status_image);
      if (onlineStatusImage == null) {
        break missingId;
      }

      id = R.id.tabor_profile_item_profile_up_image;
      ImageView profileUpImage =
          (ImageView) ViewBindings.findChildViewById(rootView, R.id.tabor_profile_item_profile_up_image);
      if (profileUpImage == null) {
        break missingId;
      }

      id = R.id.tabor_profile_item_star_image;
      ImageView starImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.tabor_profile_item_star_image);
      if (starImage == null) {
        break missingId;
      }

      id = R.id.tabor_profile_item_user_name_text;
      TaborUserNameText userNameText =
          (TaborUserNameText) ViewBindings.findChildViewById(rootView, R.id.tabor_profile_item_user_name_text);
      if (userNameText == null) {
        break missingId;
      }

      // The arguments follow the lookup order without contentRight, with the root first. For
      // example, contentLayout is sixth, right after dateTextRight, as in the constructor.
      return new ProfileListItemBinding((FrameLayout) rootView, avatarLayout, birthdayIcon,
          dateTextBottom, dateTextRight, contentLayout, velsaVikView, statusBalloonBottom,
          statusBalloonRight, ageText, avatarImage, avatarDummyImage, avatarVipImage, cityText,
          flagView, onlineStatusImage, profileUpImage, starImage, userNameText);
    }
    // Reached only through a break. For example, a row that lacks only its star image passes every
    // earlier lookup and reports the star image's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
