/*
 * Binds a layout whose root is a LinearLayout holding a TaborButton and a TextView, and exposes
 * both as non-null final fields. Both inflate overloads funnel into bind. bind checks the two
 * children in a fixed order and throws on the first one it cannot find, so a returned instance
 * holds every view.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalmenix.search.R;
import ru.dalmenix.search.widgets.TaborButton;

public final class NeedBalanceMessageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TaborButton fillupBalanceButton;

  @NonNull
  public final TextView notEnoughText;

  private NeedBalanceMessageDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TaborButton fillupBalanceButton, @NonNull TextView notEnoughText) {
    this.rootView = rootView;
    this.fillupBalanceButton = fillupBalanceButton;
    this.notEnoughText = notEnoughText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NeedBalanceMessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeedBalanceMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here the returned view is the layout's root, not parent, so bind and getRoot see
    // the right tree; parent only lends layout params.
    View root = inflater.inflate(R.layout.need_balance_message_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeedBalanceMessageDialogBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required child view is missing; id names it.
    int id;
    missingId: {
      // The button is checked before the text, so if both are missing id still holds the button's
      // id when the block is left and only the button is named.
      id = R.id.fillup_balance_button;
      TaborButton fillupBalanceButton = ViewBindings.findChildViewById(rootView, id);
      if (fillupBalanceButton == null) {
        break missingId;
      }

      id = R.id.not_enough_text;
      TextView notEnoughText = ViewBindings.findChildViewById(rootView, id);
      if (notEnoughText == null) {
        break missingId;
      }

      return new NeedBalanceMessageDialogBinding((LinearLayout) rootView, fillupBalanceButton,
          notEnoughText);
    }
    // getResourceName gives the full package:type/entry form, so a missing text view yields a
    // message ending in id/not_enough_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
