/*
 * Ties exit_from_reg_activity to typed fields. The inflate methods build the tree and pass it to
 * bind, which requires both buttons and wraps them together with the root.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Binds exit_from_reg_activity: the views its screen looks up by id.
 */
public final class ExitFromRegActivityBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout only after both buttons are found, so a root of
   * another type throws a ClassCastException instead.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button exitButton;

  @NonNull
  public final Button continueButton;

  private ExitFromRegActivityBinding(@NonNull LinearLayout rootView, @NonNull Button exitButton, @NonNull Button continueButton) {
    this.rootView = rootView;
    this.exitButton = exitButton;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitFromRegActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and attaches nothing, so layout parameters declared on the root in the file
    // are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitFromRegActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The root is added to the parent just below when asked, and a
    // null parent then throws.
    View root = inflater.inflate(R.layout.exit_from_reg_activity, parent, false);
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
  public static ExitFromRegActivityBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves this block with id naming the missing button. exitButton is checked
    // before continueButton.
    missingId: {
      id = R.id.exitButton;
      Button exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      return new ExitFromRegActivityBinding((LinearLayout) rootView, exitButton, continueButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
