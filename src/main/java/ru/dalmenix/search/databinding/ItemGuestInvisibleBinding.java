/*
 * Wraps an inflated layout whose root is a FrameLayout and exposes its one required child,
 * dateTextVew, as a final field. Both inflate overloads end in bind, and bind may also be called
 * on a view tree that is already inflated. bind looks the child up, throws if it is absent and
 * otherwise builds the instance, so a returned binding never holds a null field.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalmenix.search.R;
import ru.dalmenix.search.widgets.TaborRelativeDateTimeView;

public final class ItemGuestInvisibleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TaborRelativeDateTimeView dateTextVew;

  private ItemGuestInvisibleBinding(@NonNull FrameLayout rootView,
      @NonNull TaborRelativeDateTimeView dateTextVew) {
    this.rootView = rootView;
    this.dateTextVew = dateTextVew;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuestInvisibleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuestInvisibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is the
    // view bind needs; parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_guest_invisible, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuestInvisibleBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required child view is missing; id names it.
    int id;
    missingId: {
      id = R.id.dateTextVew;
      TaborRelativeDateTimeView dateTextVew = ViewBindings.findChildViewById(rootView, id);
      if (dateTextVew == null) {
        break missingId;
      }

      // The cast is reached only after the child is found; a root of any other type than
      // FrameLayout then fails with ClassCastException instead of the missing-view message.
      return new ItemGuestInvisibleBinding((FrameLayout) rootView, dateTextVew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
