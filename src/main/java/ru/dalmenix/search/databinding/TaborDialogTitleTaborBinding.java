/*
 * Binds tabor_dialog_title_tabor, a FrameLayout root holding a close icon and a dialog_title
 * frame. bind finds both children by id and returns them with the root, or throws a
 * NullPointerException naming the resource of the first missing id.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mint.dating.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TaborDialogTitleTaborBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final FrameLayout dialogTitle;

  private TaborDialogTitleTaborBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeView,
      @NonNull FrameLayout dialogTitle) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaborDialogTitleTaborBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaborDialogTitleTaborBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tabor_dialog_title_tabor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaborDialogTitleTaborBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run close_view, then dialog_title. The break leaves id on the one not found, and
    // getResourceName turns it into the full resource name for the message.
    missingId: {
      id = R.id.close_view;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      FrameLayout dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new TaborDialogTitleTaborBinding((FrameLayout) rootView, closeView, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
