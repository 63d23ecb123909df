/*
 * Wraps a layout holding an avatar, two description texts, a clickable view and an image in one
 * holder. inflate builds the tree. bind checks all five ids in a fixed order and either returns
 * the holder with its ConstraintLayout root or throws a NullPointerException naming the first id
 * that was absent.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.dalmenix.search2.widgets.TaborImageView;

import mint.dating.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds widget_profile_day_dummy under a ConstraintLayout root. Its ids, such as
 * avatar_image_view, differ from the ones VelsaVikView looks up, so it does not bind that
 * widget's layout.
 */
public final class WidgetVelsaVikDummyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup is generic, so a view of another class under avatar_image_view fails with a
   * ClassCastException at this assignment.
   */
  @NonNull
  public final TaborImageView avatarImageView;

  @NonNull
  public final TextView description2TextView;

  @NonNull
  public final TextView descriptionTextView;

  /**
   * Typed as plain View, so only View methods such as click listeners are available through this
   * field.
   */
  @NonNull
  public final View velsaVikButton;

  @NonNull
  public final ImageView velsaVikImageView;

  private WidgetVelsaVikDummyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TaborImageView avatarImageView, @NonNull TextView description2TextView,
      @NonNull TextView descriptionTextView, @NonNull View velsaVikButton,
      @NonNull ImageView velsaVikImageView) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.description2TextView = description2TextView;
    this.descriptionTextView = descriptionTextView;
    this.velsaVikButton = velsaVikButton;
    this.velsaVikImageView = velsaVikImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetVelsaVikDummyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetVelsaVikDummyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only provides layout params until the attachToParent branch adds the root
    // to it.
    View root = inflater.inflate(R.layout.widget_profile_day_dummy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetVelsaVikDummyBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked as avatar, description_2, description, profile_day_button,
    // profile_day_image_view. For example, if only the last two are absent, id stops on
    // profile_day_button and that name is reported.
    missingId: {
      id = R.id.avatar_image_view;
      TaborImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.description_2_text_view;
      TextView description2TextView = ViewBindings.findChildViewById(rootView, id);
      if (description2TextView == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      // velsaVikButton and velsaVikImageView are read from the profile_day_button and
      // profile_day_image_view ids.
      id = R.id.profile_day_button;
      View velsaVikButton = ViewBindings.findChildViewById(rootView, id);
      if (velsaVikButton == null) {
        break missingId;
      }

      id = R.id.profile_day_image_view;
      ImageView velsaVikImageView = ViewBindings.findChildViewById(rootView, id);
      if (velsaVikImageView == null) {
        break missingId;
      }

      return new WidgetVelsaVikDummyBinding((ConstraintLayout) rootView, avatarImageView,
          description2TextView, descriptionTextView, velsaVikButton, velsaVikImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
