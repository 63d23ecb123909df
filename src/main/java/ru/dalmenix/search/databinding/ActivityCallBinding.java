/*
 * Gives typed access to the thirteen views of the activity_call layout, whose root is a
 * ConstraintLayout. inflate builds the view tree and hands it to bind, and bind can also be called
 * on a tree inflated elsewhere. bind looks up each view by id in a fixed order and stops at the
 * first one it cannot find, throwing with that id's resource name. No nested binding classes are
 * used, so every field is the found view itself.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalmenix.search.R;
import ru.dalmenix.search2.widgets.TaborImageView;

public final class ActivityCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout avatarBackgroundView;

  @NonNull
  public final FrameLayout avatarImageLayout;

  @NonNull
  public final TaborImageView avatarImageView;

  @NonNull
  public final ImageView backgroundAvatarImageView;

  /**
   * Declared as a plain View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View backgroundOverlayView;

  @NonNull
  public final TextView callDurationTextView;

  @NonNull
  public final ImageButton callMicrophoneImageButton;

  @NonNull
  public final ImageButton callOrAnswerButton;

  @NonNull
  public final ImageButton callSpeakerImageButton;

  @NonNull
  public final TextView callStatusTextView;

  @NonNull
  public final ImageButton leaveButton;

  @NonNull
  public final View overlayStatusBarView;

  @NonNull
  public final TextView userNameTextView;

  /**
   * Private: instances are built only by bind, after every view is found.
   */
  private ActivityCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout avatarBackgroundView, @NonNull FrameLayout avatarImageLayout,
      @NonNull TaborImageView avatarImageView, @NonNull ImageView backgroundAvatarImageView,
      @NonNull View backgroundOverlayView, @NonNull TextView callDurationTextView,
      @NonNull ImageButton callMicrophoneImageButton, @NonNull ImageButton callOrAnswerButton,
      @NonNull ImageButton callSpeakerImageButton, @NonNull TextView callStatusTextView,
      @NonNull ImageButton leaveButton, @NonNull View overlayStatusBarView,
      @NonNull TextView userNameTextView) {
    this.rootView = rootView;
    this.avatarBackgroundView = avatarBackgroundView;
    this.avatarImageLayout = avatarImageLayout;
    this.avatarImageView = avatarImageView;
    this.backgroundAvatarImageView = backgroundAvatarImageView;
    this.backgroundOverlayView = backgroundOverlayView;
    this.callDurationTextView = callDurationTextView;
    this.callMicrophoneImageButton = callMicrophoneImageButton;
    this.callOrAnswerButton = callOrAnswerButton;
    this.callSpeakerImageButton = callSpeakerImageButton;
    this.callStatusTextView = callStatusTextView;
    this.leaveButton = leaveButton;
    this.overlayStatusBarView = overlayStatusBarView;
    this.userNameTextView = userNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the layout root even when a
    // parent is given. The parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_call, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // id is reassigned before every lookup, so at a break it names the view that was missing. If
    // callStatusTextView is absent, for example, the block is left with id set to
    // R.id.callStatusTextView, and leaveButton and the views after it are not looked up.
    missingId: {
      id = R.id.avatarBackgroundView;
      FrameLayout avatarBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (avatarBackgroundView == null) {
        break missingId;
      }

      id = R.id.avatarImageLayout;
      FrameLayout avatarImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageLayout == null) {
        break missingId;
      }

      id = R.id.avatarImageView;
      // The assignment to TaborImageView checks the class, so a view of another type under this id
      // throws ClassCastException rather than breaking out.
      TaborImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.backgroundAvatarImageView;
      ImageView backgroundAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundAvatarImageView == null) {
        break missingId;
      }

      id = R.id.backgroundOverlayView;
      View backgroundOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundOverlayView == null) {
        break missingId;
      }

      id = R.id.callDurationTextView;
      TextView callDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (callDurationTextView == null) {
        break missingId;
      }

      id = R.id.callMicrophoneImageButton;
      ImageButton callMicrophoneImageButton = ViewBindings.findChildViewById(rootView, id);
      if (callMicrophoneImageButton == null) {
        break missingId;
      }

      id = R.id.callOrAnswerButton;
      ImageButton callOrAnswerButton = ViewBindings.findChildViewById(rootView, id);
      if (callOrAnswerButton == null) {
        break missingId;
      }

      id = R.id.callSpeakerImageButton;
      ImageButton callSpeakerImageButton = ViewBindings.findChildViewById(rootView, id);
      if (callSpeakerImageButton == null) {
        break missingId;
      }

      id = R.id.callStatusTextView;
      TextView callStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (callStatusTextView == null) {
        break missingId;
      }

      id = R.id.leaveButton;
      ImageButton leaveButton = ViewBindings.findChildViewById(rootView, id);
      if (leaveButton == null) {
        break missingId;
      }

      id = R.id.overlayStatusBarView;
      View overlayStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (overlayStatusBarView == null) {
        break missingId;
      }

      id = R.id.userNameTextView;
      TextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups have returned non-null.
      return new ActivityCallBinding((ConstraintLayout) rootView, avatarBackgroundView,
          avatarImageLayout, avatarImageView, backgroundAvatarImageView, backgroundOverlayView,
          callDurationTextView, callMicrophoneImageButton, callOrAnswerButton, callSpeakerImageButton,
          callStatusTextView, leaveButton, overlayStatusBarView, userNameTextView);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is thrown rather than returned, so no caller sees a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
