/*
 * Wraps dialog_create_heart_description, a layout that is one TextView and nothing else, so
 * getRoot is the only view it exposes. Both inflate overloads end in bind, which rejects null and
 * casts the root.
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

public final class DialogCreateHeartDescriptionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private DialogCreateHeartDescriptionBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateHeartDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateHeartDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_create_heart_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateHeartDescriptionBinding bind(@NonNull View rootView) {
    // A null root throws with the message "rootView"; a root that is not a TextView throws
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogCreateHeartDescriptionBinding((TextView) rootView);
  }
}
