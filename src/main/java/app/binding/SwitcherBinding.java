/*
 * Binds a ConstraintLayout-rooted screen with a content Group, a progress widget, a
 * SwitcherWidget, a subtitle and a divider. bind looks up all five ids in order but stores only
 * four; tvSubTitle is only checked for presence. The first id not found ends bind with a
 * NullPointerException naming it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.widgets.PopProgressWidget;
import ru.dalmenix.search2.widgets.SwitcherWidget;

import androidx.viewbinding.ViewBinding;

public final class SwitcherBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, a helper that applies visibility and similar changes to the views it
   * references rather than drawing content itself.
   */
  public final Group groupContent;

  public final PopProgressWidget popProgressView;

  public final SwitcherWidget switcherView;

  /**
   * Kept as a plain View; the divider needs no more specific type.
   */
  public final View vSwitcherDivider;

  public SwitcherBinding(ConstraintLayout rootView, Group groupContent,
      PopProgressWidget popProgressView, SwitcherWidget switcherView,
      View vSwitcherDivider) {
    this.rootView = rootView;
    this.groupContent = groupContent;
    this.popProgressView = popProgressView;
    this.switcherView = switcherView;
    this.vSwitcherDivider = vSwitcherDivider;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SwitcherBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.groupContent;
      Group groupContent = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.popProgressView;
      PopProgressWidget popProgressView = (PopProgressWidget) ViewBindings.findChildViewById(rootView, id);
      if (popProgressView == null) {
        break missingId;
      }

      id = R.id.switcherView;
      SwitcherWidget switcherView = (SwitcherWidget) ViewBindings.findChildViewById(rootView, id);
      if (switcherView == null) {
        break missingId;
      }

      // tvSubTitle must exist for bind to succeed, but no field receives it.
      id = R.id.tvSubTitle;
      TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.vSwitcherDivider;
      View vSwitcherDivider = ViewBindings.findChildViewById(rootView, id);
      if (vSwitcherDivider == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, after all five children have been found.
      return new SwitcherBinding((ConstraintLayout) rootView, groupContent, popProgressView,
          switcherView, vSwitcherDivider);
    }
    // id names the failing lookup among the five, tvSubTitle included.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
