/*
 * Wraps a checkbox list item whose root is a ConstraintLayout, holding its slider checkbox, title,
 * description and a bottom spacer. bind looks up the four child ids in order and returns a
 * binding, or throws naming the first id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.widgets.CheckBoxSliderView;

public final class CheckBoxItemBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final CheckBoxSliderView checkBox;

  public final TextView description;

  public final TextView title;

  /**
   * Filled from id vBottomSpace; held as a plain View, so bind accepts any view class under that
   * id.
   */
  public final View bottomSpace;

  public CheckBoxItemBinding(ConstraintLayout root, CheckBoxSliderView checkBox,
      TextView description, TextView title, View bottomSpace) {
    this.root = root;
    this.checkBox = checkBox;
    this.description = description;
    this.title = title;
    this.bottomSpace = bottomSpace;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * Same labeled-block scheme as the other bind methods: id is set before each lookup, a null
   * result breaks out, and the name of that id goes into the NullPointerException. The root cast
   * to ConstraintLayout happens only after all four lookups succeed.
   */
  public static CheckBoxItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.checkBox;
      CheckBoxSliderView checkBox = (CheckBoxSliderView) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vBottomSpace;
      View vBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (vBottomSpace == null) {
        break missingId;
      }

      return new CheckBoxItemBinding((ConstraintLayout) rootView, checkBox, description, title,
          vBottomSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
