/*
 * Binds a screen with a ConstraintLayout root to a renew button, a switcher, a content group, two
 * dividers and a progress widget. bind resolves the children under the root in a fixed order and
 * throws a NullPointerException naming the first missing one. The constructor stores the results,
 * and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonL;
import ru.dalmenix.search2.widgets.PopProgressWidget;
import ru.dalmenix.search2.widgets.SwitcherWidget;

public final class RenewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButtonL renewButton;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references, so the
   * content can be shown or hidden as one unit.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final PopProgressWidget popProgressView;

  @NonNull
  public final SwitcherWidget switcherView;

  @NonNull
  public final View renewDivider;

  @NonNull
  public final View switcherDivider;

  public RenewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButtonL renewButton, @NonNull Group contentGroup,
      @NonNull PopProgressWidget popProgressView, @NonNull SwitcherWidget switcherView,
      @NonNull View renewDivider, @NonNull View switcherDivider) {
    this.rootView = rootView;
    this.renewButton = renewButton;
    this.contentGroup = contentGroup;
    this.popProgressView = popProgressView;
    this.switcherView = switcherView;
    this.renewDivider = renewDivider;
    this.switcherDivider = switcherDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RenewBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress for the error message.
    int id;
    missingId: {
      id = R.id.bwRenew;
      PrimaryButtonL renewButton = (PrimaryButtonL) ViewBindings.findChildViewById(rootView, R.id.bwRenew);
      if (renewButton == null) {
        break missingId;
      }

      id = R.id.groupContent;
      Group contentGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.groupContent);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.popProgressView;
      PopProgressWidget popProgressView = (PopProgressWidget) ViewBindings.findChildViewById(rootView, R.id.popProgressView);
      if (popProgressView == null) {
        break missingId;
      }

      id = R.id.switcherView;
      SwitcherWidget switcherView = (SwitcherWidget) ViewBindings.findChildViewById(rootView, R.id.switcherView);
      if (switcherView == null) {
        break missingId;
      }

      // tvSubTitle must exist for the bind to succeed, yet it is not passed on, so no field
      // reaches it.
      id = R.id.tvSubTitle;
      TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvSubTitle);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.vRenewDivider;
      View renewDivider = ViewBindings.findChildViewById(rootView, R.id.vRenewDivider);
      if (renewDivider == null) {
        break missingId;
      }

      id = R.id.vSwitcherDivider;
      View switcherDivider = ViewBindings.findChildViewById(rootView, R.id.vSwitcherDivider);
      if (switcherDivider == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout happens last, so a wrong root type shows up as
      // ClassCastException only once every child was found.
      return new RenewBinding((ConstraintLayout) rootView, renewButton, contentGroup,
          popProgressView, switcherView, renewDivider, switcherDivider);
    }
    // Example: if bwRenew is missing, the first break fires with id still set to R.id.bwRenew and
    // no later lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
