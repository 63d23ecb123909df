/*
 * Wraps dialog_about_auth_activity, whose whole layout is a single TextView, so the binding holds
 * only that root and has no child lookups. inflate builds the view and hands it to bind, which
 * checks for null and casts.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.dalmenix.search.R;

public final class DialogAboutAuthActivityBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private DialogAboutAuthActivityBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAboutAuthActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAboutAuthActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; with attachToParent true it must be non-null, since
    // the view is added to it explicitly.
    View root = inflater.inflate(R.layout.dialog_about_auth_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAboutAuthActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogAboutAuthActivityBinding((TextView) rootView);
  }
}
