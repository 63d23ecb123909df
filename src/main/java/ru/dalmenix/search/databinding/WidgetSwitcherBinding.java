/*
 * Wraps a widget_switcher tree with a LinearLayout root holding a CheckBoxSliderView and two
 * TextViews. Callers pass an existing tree to bind, which finds checkBox, description and title in
 * that order and casts the root only after all three were found.
 */
package ru.dalmenix.search.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.widgets.CheckBoxSliderView;

/**
 * Binds widget_switcher: the switch, its title and its description.
 */
public final class WidgetSwitcherBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBoxSliderView checkBox;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  /**
   * Public and unchecked; only bind verifies the views exist.
   */
  public WidgetSwitcherBinding(@NonNull LinearLayout rootView, @NonNull CheckBoxSliderView checkBox, @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the required children in a fixed order; the first one missing is named in a
   * NullPointerException.
   */
  @NonNull
  public static WidgetSwitcherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkBox;
      // An explicit cast; a view of another class under this id throws ClassCastException instead
      // of the missing-view message.
      CheckBoxSliderView checkBox = (CheckBoxSliderView) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // title is checked last, so it is named only when checkBox and description were both found.
      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new WidgetSwitcherBinding((LinearLayout) rootView, checkBox, description, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
