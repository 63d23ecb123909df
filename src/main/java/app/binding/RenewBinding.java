package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.internal.measurement.ViewLookup;

import mint.dating.R;

import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonL;
import ru.dalmenix.search2.widgets.PopProgressWidget;
import ru.dalmenix.search2.widgets.SwitcherWidget;

/**
 * Binding for the renew screen. Built by bind, every field is non-null and the root is a
 * ConstraintLayout.
 */
public final class RenewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButtonL renewButton;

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

  /**
   * Checks seven IDs in the order written and throws NullPointerException naming the first absent
   * one. The ConstraintLayout cast happens only at the return, so a wrong root type surfaces as
   * ClassCastException, not as a missing view.
   */
  @NonNull
  public static RenewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bwRenew;
      PrimaryButtonL renewButton = (PrimaryButtonL) ViewLookup.findView(R.id.bwRenew, rootView);
      if (renewButton == null) {
        break missingId;
      }

      id = R.id.groupContent;
      Group contentGroup = (Group) ViewLookup.findView(R.id.groupContent, rootView);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.popProgressView;
      PopProgressWidget popProgressView = (PopProgressWidget) ViewLookup.findView(R.id.popProgressView, rootView);
      if (popProgressView == null) {
        break missingId;
      }

      id = R.id.switcherView;
      SwitcherWidget switcherView = (SwitcherWidget) ViewLookup.findView(R.id.switcherView, rootView);
      if (switcherView == null) {
        break missingId;
      }

      // Required for bind to succeed, though no field keeps it.
      id = R.id.tvSubTitle;
      TextView tvSubTitle = (TextView) ViewLookup.findView(R.id.tvSubTitle, rootView);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.vRenewDivider;
      View renewDivider = ViewLookup.findView(R.id.vRenewDivider, rootView);
      if (renewDivider == null) {
        break missingId;
      }

      id = R.id.vSwitcherDivider;
      View switcherDivider = ViewLookup.findView(R.id.vSwitcherDivider, rootView);
      if (switcherDivider == null) {
        break missingId;
      }

      // renewDivider and switcherDivider are both plain Views. Swapping them here compiles but
      // exchanges the two dividers.
      return new RenewBinding((ConstraintLayout) rootView, renewButton, contentGroup,
          popProgressView, switcherView, renewDivider, switcherDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
