/*
 * Binds tabor_dialog_title_transparent, which uses the same close_view and dialog_title ids as the
 * tabor title layout but under a LinearLayout root, so both title variants expose the same two
 * fields. inflate creates the tree, and bind resolves the ids or throws naming the first one
 * absent.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mint.dating.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TaborDialogTitleTransparentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final FrameLayout dialogTitle;

  private TaborDialogTitleTransparentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeView, @NonNull FrameLayout dialogTitle) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaborDialogTitleTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaborDialogTitleTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent generate the root's layout params.
    // The branch below attaches only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.tabor_dialog_title_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaborDialogTitleTransparentBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup breaks out with id still set to it. The block returns the binding
    // only when both views are found.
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

      return new TaborDialogTitleTransparentBinding((LinearLayout) rootView, closeView,
          dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
