/*
 * Binds fragment_billing_refill_sms and exposes six required children: an ImageView, three
 * TextViews and two LinearLayouts. Callers either inflate the layout, optionally attaching it to a
 * parent, or hand an existing root to bind. Either way bind does all the lookups, and if any child
 * is absent it throws a NullPointerException naming that child before any binding exists. The root
 * stays a plain View and getRoot returns it unchanged.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Holds the views of fragment_billing_refill_sms that the screens use; every one of them is required.
 */
public final class FragmentBillingRefillSmsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView copyToClipboardButton;

  @NonNull
  public final TextView writeUsView;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final LinearLayout operatorTabsLayout;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null.
   */
  private FragmentBillingRefillSmsBinding(@NonNull View rootView, @NonNull ImageView copyToClipboardButton, @NonNull TextView writeUsView, @NonNull TextView codeText, @NonNull TextView infoText, @NonNull LinearLayout priceLayout, @NonNull LinearLayout operatorTabsLayout) {
    this.rootView = rootView;
    this.copyToClipboardButton = copyToClipboardButton;
    this.writeUsView = writeUsView;
    this.codeText = codeText;
    this.infoText = infoText;
    this.priceLayout = priceLayout;
    this.operatorTabsLayout = operatorTabsLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillingRefillSmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillingRefillSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached gives bind the layout's own root; when attachToParent is true the view
    // is added afterwards, and parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_billing_refill_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillingRefillSmsBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Six lookups run in field order and the first null stops the block. For example, a missing
    // codeText leaves id at R.id.codeText, and infoText, priceLayout and operatorTabsLayout are
    // never searched.
    missingId: {
      id = R.id.copyToClipboardButton;
      ImageView copyToClipboardButton = ViewBindings.findChildViewById(rootView, id);
      if (copyToClipboardButton == null) {
        break missingId;
      }

      id = R.id.writeUsView;
      TextView writeUsView = ViewBindings.findChildViewById(rootView, id);
      if (writeUsView == null) {
        break missingId;
      }

      id = R.id.codeText;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.operatorTabsLayout;
      LinearLayout operatorTabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (operatorTabsLayout == null) {
        break missingId;
      }

      return new FragmentBillingRefillSmsBinding(rootView, copyToClipboardButton, writeUsView, codeText, infoText, priceLayout, operatorTabsLayout);
    }
    // The name is resolved only on failure, so a successful bind never reads resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
