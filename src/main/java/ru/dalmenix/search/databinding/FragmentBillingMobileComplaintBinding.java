/*
 * Binds fragment_billing_mobile_complaint, a form with twelve required children: three
 * SelectWidget, six TextInputWidget, two FrameWidget and sendView as a plain View. Inflation goes
 * through bind, which looks the children up one by one and builds the binding only when all twelve
 * are present, so code holding an instance can use every field without null checks. The root is
 * kept as a plain View, so no cast is needed and any root type is accepted.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import ru.dalmenix.search2.widgets.FrameWidget;
import ru.dalmenix.search2.widgets.SelectWidget;
import ru.dalmenix.search2.widgets.TextInputWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Holds the views of fragment_billing_mobile_complaint that the screens use; every one of them is required.
 */
public final class FragmentBillingMobileComplaintBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SelectWidget dayView;

  @NonNull
  public final SelectWidget monthView;

  @NonNull
  public final SelectWidget moneyOutView;

  @NonNull
  public final TextInputWidget smsAnswerView;

  @NonNull
  public final TextInputWidget problemView;

  /**
   * Held only as View, so code using it gets just the base View API unless it casts.
   */
  @NonNull
  public final View sendView;

  @NonNull
  public final TextInputWidget phoneNumberView;

  @NonNull
  public final TextInputWidget paymentAmountView;

  @NonNull
  public final FrameWidget requestDateView;

  @NonNull
  public final TextInputWidget hourView;

  @NonNull
  public final FrameWidget requestTimeView;

  @NonNull
  public final TextInputWidget minView;

  /**
   * Several parameters share a type, so swapped arguments would still compile; keep this order in
   * step with the call in bind.
   */
  private FragmentBillingMobileComplaintBinding(@NonNull View rootView, @NonNull SelectWidget dayView, @NonNull SelectWidget monthView, @NonNull SelectWidget moneyOutView, @NonNull TextInputWidget smsAnswerView, @NonNull TextInputWidget problemView, @NonNull View sendView, @NonNull TextInputWidget phoneNumberView, @NonNull TextInputWidget paymentAmountView, @NonNull FrameWidget requestDateView, @NonNull TextInputWidget hourView, @NonNull FrameWidget requestTimeView, @NonNull TextInputWidget minView) {
    this.rootView = rootView;
    this.dayView = dayView;
    this.monthView = monthView;
    this.moneyOutView = moneyOutView;
    this.smsAnswerView = smsAnswerView;
    this.problemView = problemView;
    this.sendView = sendView;
    this.phoneNumberView = phoneNumberView;
    this.paymentAmountView = paymentAmountView;
    this.requestDateView = requestDateView;
    this.hourView = hourView;
    this.requestTimeView = requestTimeView;
    this.minView = minView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillingMobileComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillingMobileComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the form's own top view, which bind then
    // searches; passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_billing_mobile_complaint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillingMobileComplaintBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Lookups run top to bottom and stop at the first miss, so later children are not checked. For
    // example, with dayView through problemView present and sendView missing, id is left at
    // R.id.sendView and only that name is reported.
    missingId: {
      id = R.id.dayView;
      SelectWidget dayView = ViewBindings.findChildViewById(rootView, id);
      if (dayView == null) {
        break missingId;
      }

      id = R.id.monthView;
      SelectWidget monthView = ViewBindings.findChildViewById(rootView, id);
      if (monthView == null) {
        break missingId;
      }

      id = R.id.moneyOutView;
      SelectWidget moneyOutView = ViewBindings.findChildViewById(rootView, id);
      if (moneyOutView == null) {
        break missingId;
      }

      id = R.id.smsAnswerView;
      TextInputWidget smsAnswerView = ViewBindings.findChildViewById(rootView, id);
      if (smsAnswerView == null) {
        break missingId;
      }

      id = R.id.problemView;
      TextInputWidget problemView = ViewBindings.findChildViewById(rootView, id);
      if (problemView == null) {
        break missingId;
      }

      id = R.id.sendView;
      View sendView = ViewBindings.findChildViewById(rootView, id);
      if (sendView == null) {
        break missingId;
      }

      id = R.id.phoneNumberView;
      TextInputWidget phoneNumberView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberView == null) {
        break missingId;
      }

      id = R.id.paymentAmountView;
      TextInputWidget paymentAmountView = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmountView == null) {
        break missingId;
      }

      id = R.id.requestDateView;
      FrameWidget requestDateView = ViewBindings.findChildViewById(rootView, id);
      if (requestDateView == null) {
        break missingId;
      }

      id = R.id.hourView;
      TextInputWidget hourView = ViewBindings.findChildViewById(rootView, id);
      if (hourView == null) {
        break missingId;
      }

      id = R.id.requestTimeView;
      FrameWidget requestTimeView = ViewBindings.findChildViewById(rootView, id);
      if (requestTimeView == null) {
        break missingId;
      }

      id = R.id.minView;
      TextInputWidget minView = ViewBindings.findChildViewById(rootView, id);
      if (minView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new FragmentBillingMobileComplaintBinding(rootView, dayView, monthView, moneyOutView, smsAnswerView, problemView, sendView, phoneNumberView, paymentAmountView, requestDateView, hourView, requestTimeView, minView);
    }
    // getResourceName turns the int id into its full package:id/entry name, so the message shows
    // the id as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
