/*
 * Wraps an inflated fragment_messages_settings view tree so screen code can reach its two
 * switchers, its progress widget and its two constraint groups through typed final fields instead
 * of repeated id lookups. Either inflate overload builds the tree and hands it to bind, which
 * resolves each child once and fails fast if one is absent. bind can also be called directly on a
 * tree inflated elsewhere. The root must be a ConstraintLayout, because bind casts it and getRoot
 * returns it with that type.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import ru.dalmenix.search2.widgets.PopProgressWidget;
import ru.dalmenix.search2.widgets.SwitcherWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Binds fragment_messages_settings: the views its screen looks up by id.
 */
public final class FragmentMessagesSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitcherWidget swMessagesFromMan;

  @NonNull
  public final SwitcherWidget swMessagesWithoutPhoto;

  @NonNull
  public final PopProgressWidget popProgressView;

  /**
   * Group is a ConstraintLayout helper, so these two fields are one reason the root has to be a
   * ConstraintLayout.
   */
  @NonNull
  public final Group groupManMessages;

  @NonNull
  public final Group groupWithoutPhotoMessages;

  private FragmentMessagesSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull SwitcherWidget swMessagesFromMan, @NonNull SwitcherWidget swMessagesWithoutPhoto, @NonNull PopProgressWidget popProgressView, @NonNull Group groupManMessages, @NonNull Group groupWithoutPhotoMessages) {
    this.rootView = rootView;
    this.swMessagesFromMan = swMessagesFromMan;
    this.swMessagesWithoutPhoto = swMessagesWithoutPhoto;
    this.popProgressView = popProgressView;
    this.groupManMessages = groupManMessages;
    this.groupWithoutPhotoMessages = groupWithoutPhotoMessages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessagesSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessagesSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is always false here and is done below by addView, so bind receives the layout's own root
    // rather than the parent. When attachToParent is true, parent must not be null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_messages_settings, parent, false);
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
  public static FragmentMessagesSettingsBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after any break it names the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.swMessagesFromMan;
      SwitcherWidget swMessagesFromMan = ViewBindings.findChildViewById(rootView, id);
      if (swMessagesFromMan == null) {
        break missingId;
      }

      id = R.id.swMessagesWithoutPhoto;
      SwitcherWidget swMessagesWithoutPhoto = ViewBindings.findChildViewById(rootView, id);
      if (swMessagesWithoutPhoto == null) {
        break missingId;
      }

      id = R.id.popProgressView;
      PopProgressWidget popProgressView = ViewBindings.findChildViewById(rootView, id);
      if (popProgressView == null) {
        break missingId;
      }

      id = R.id.groupManMessages;
      Group groupManMessages = ViewBindings.findChildViewById(rootView, id);
      if (groupManMessages == null) {
        break missingId;
      }

      id = R.id.groupWithoutPhotoMessages;
      Group groupWithoutPhotoMessages = ViewBindings.findChildViewById(rootView, id);
      if (groupWithoutPhotoMessages == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree passed to bind has a root of any other
      // type.
      return new FragmentMessagesSettingsBinding((ConstraintLayout) rootView, swMessagesFromMan, swMessagesWithoutPhoto, popProgressView, groupManMessages, groupWithoutPhotoMessages);
    }
    // Reached only through a break. getResourceName turns the int id into a readable resource
    // name; for example, it ends in id/groupManMessages when that group is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
