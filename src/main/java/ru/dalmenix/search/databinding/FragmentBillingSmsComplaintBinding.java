/*
 * Binds fragment_billing_sms_complaint, a form with fifteen required children: four SelectWidget,
 * eight TextInputWidget, two FrameWidget and sendView as a plain View. Every public entry point
 * ends in bind, which searches the root for each id in field order and constructs the binding only
 * when all fifteen are present, so holders of an instance never see a null field. The root is kept
 * as a plain View and getRoot returns it as is.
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
 * Holds the views of fragment_billing_sms_complaint that the screens use; every one of them is required.
 */
public final class FragmentBillingSmsComplaintBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SelectWidget countryView;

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
   * Declared as View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View sendView;

  @NonNull
  public final TextInputWidget phoneNumberView;

  @NonNull
  public final TextInputWidget shortNumberView;

  @NonNull
  public final TextInputWidget operatorView;

  @NonNull
  public final TextInputWidget smsSentView;

  @NonNull
  public final FrameWidget requestDateView;

  @NonNull
  public final TextInputWidget hourView;

  @NonNull
  public final FrameWidget requestTimeView;

  @NonNull
  public final TextInputWidget minView;

  /**
   * Sixteen positional parameters, many of the same widget type, mean a swapped pair would still
   * compile, so this order and the call from bind must stay aligned with the fields.
   */
  private FragmentBillingSmsComplaintBinding(@NonNull View rootView, @NonNull SelectWidget countryView, @NonNull SelectWidget dayView, @NonNull SelectWidget monthView, @NonNull SelectWidget moneyOutView, @NonNull TextInputWidget smsAnswerView, @NonNull TextInputWidget problemView, @NonNull View sendView, @NonNull TextInputWidget phoneNumberView, @NonNull TextInputWidget shortNumberView, @NonNull TextInputWidget operatorView, @NonNull TextInputWidget smsSentView, @NonNull FrameWidget requestDateView, @NonNull TextInputWidget hourView, @NonNull FrameWidget requestTimeView, @NonNull TextInputWidget minView) {
    this.rootView = rootView;
    this.countryView = countryView;
    this.dayView = dayView;
    this.monthView = monthView;
    this.moneyOutView = moneyOutView;
    this.smsAnswerView = smsAnswerView;
    this.problemView = problemView;
    this.sendView = sendView;
    this.phoneNumberView = phoneNumberView;
    this.shortNumberView = shortNumberView;
    this.operatorView = operatorView;
    this.smsSentView = smsSentView;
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
  public static FragmentBillingSmsComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillingSmsComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the form root rather than parent, which is what
    // bind needs; the manual addView below then requires a non-null parent when attaching.
    View root = inflater.inflate(R.layout.fragment_billing_sms_complaint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillingSmsComplaintBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Lookups run in field order and the block exits at the first miss. For example, if
    // countryView through operatorView exist but smsSentView is absent, id is R.id.smsSentView,
    // that name is reported, and the last four ids are never searched.
    missingId: {
      id = R.id.countryView;
      SelectWidget countryView = ViewBindings.findChildViewById(rootView, id);
      if (countryView == null) {
        break missingId;
      }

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
      // Looked up as a plain View, so any view type under this id is accepted here, unlike the
      // typed lookups around it.
      View sendView = ViewBindings.findChildViewById(rootView, id);
      if (sendView == null) {
        break missingId;
      }

      id = R.id.phoneNumberView;
      TextInputWidget phoneNumberView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberView == null) {
        break missingId;
      }

      id = R.id.shortNumberView;
      TextInputWidget shortNumberView = ViewBindings.findChildViewById(rootView, id);
      if (shortNumberView == null) {
        break missingId;
      }

      id = R.id.operatorView;
      TextInputWidget operatorView = ViewBindings.findChildViewById(rootView, id);
      if (operatorView == null) {
        break missingId;
      }

      id = R.id.smsSentView;
      TextInputWidget smsSentView = ViewBindings.findChildViewById(rootView, id);
      if (smsSentView == null) {
        break missingId;
      }

      id = R.id.requestDateView;
      // requestDateView and requestTimeView are typed as FrameWidget. If either id pointed to
      // another view type, the generic lookup would throw ClassCastException on assignment rather
      // than the missing-view exception.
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

      // Reached only after all fifteen checks pass.
      return new FragmentBillingSmsComplaintBinding(rootView, countryView, dayView, monthView, moneyOutView, smsAnswerView, problemView, sendView, phoneNumberView, shortNumberView, operatorView, smsSentView, requestDateView, hourView, requestTimeView, minView);
    }
    // getResourceName gives the full package:id/entry name for the int id, so the exception text
    // matches the id used in the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
