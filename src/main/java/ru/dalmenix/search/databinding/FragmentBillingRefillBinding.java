/*
 * Binds fragment_billing_refill and exposes a BillingTabLayout and a FrameLayout named emptyLayout
 * as required children. Both inflate overloads end in bind, which checks the two ids in order and
 * builds the binding only if both resolve.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import ru.dalmenix.search2.widgets.BillingTabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Holds the views of fragment_billing_refill that the screens use; every one of them is required.
 */
public final class FragmentBillingRefillBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BillingTabLayout billingTabLayout;

  /**
   * findChildViewById is generic, so if the view with this id is not a FrameLayout, the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout emptyLayout;

  private FragmentBillingRefillBinding(@NonNull View rootView, @NonNull BillingTabLayout billingTabLayout, @NonNull FrameLayout emptyLayout) {
    this.rootView = rootView;
    this.billingTabLayout = billingTabLayout;
    this.emptyLayout = emptyLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillingRefillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillingRefillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so root is the layout's top view. Attaching
    // is done just below when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_billing_refill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillingRefillBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // If billingTabLayout is absent, the second lookup is skipped and id stays at
    // R.id.billingTabLayout for the message.
    missingId: {
      id = R.id.billingTabLayout;
      BillingTabLayout billingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (billingTabLayout == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      FrameLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      return new FragmentBillingRefillBinding(rootView, billingTabLayout, emptyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
