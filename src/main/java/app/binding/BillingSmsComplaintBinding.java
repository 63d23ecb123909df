/*
 * Holds the SMS payment complaint form's views in public final fields, shaped like the mobile form
 * plus country, operator, short number and sent-SMS inputs and without the payment amount. There
 * is no inflate or bind: the constructor is the only way to build it, and it stores each view as
 * given with no lookup or null check.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonL;
import ru.dalmenix.search2.widgets.FrameWidget;
import ru.dalmenix.search2.widgets.SelectWidget;
import ru.dalmenix.search2.widgets.TextInputWidget;

/**
 * Views of the SMS payment complaint form (fragment_billing_sms_complaint); the fragment looks them up and passes them in this order.
 */
public final class BillingSmsComplaintBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SelectWidget countryView;

  @NonNull
  public final SelectWidget dayView;

  @NonNull
  public final TextInputWidget hourView;

  @NonNull
  public final TextInputWidget minView;

  @NonNull
  public final SelectWidget moneyOutView;

  @NonNull
  public final SelectWidget monthView;

  @NonNull
  public final TextInputWidget operatorView;

  @NonNull
  public final TextInputWidget phoneNumberView;

  @NonNull
  public final TextInputWidget problemView;

  @NonNull
  public final FrameWidget requestDateView;

  @NonNull
  public final FrameWidget requestTimeView;

  @NonNull
  public final PrimaryButtonL sendView;

  @NonNull
  public final TextInputWidget shortNumberView;

  @NonNull
  public final TextInputWidget smsAnswerView;

  @NonNull
  public final TextInputWidget smsSentView;

  /**
   * Fifteen views follow the root and are matched to fields only by position; with eight
   * TextInputWidget parameters, swapping two of them still compiles and wires the wrong input to
   * the field.
   */
  public BillingSmsComplaintBinding(@NonNull LinearLayout rootView, @NonNull SelectWidget countryView, @NonNull SelectWidget dayView, @NonNull TextInputWidget hourView, @NonNull TextInputWidget minView, @NonNull SelectWidget moneyOutView, @NonNull SelectWidget monthView, @NonNull TextInputWidget operatorView, @NonNull TextInputWidget phoneNumberView, @NonNull TextInputWidget problemView, @NonNull FrameWidget requestDateView, @NonNull FrameWidget requestTimeView, @NonNull PrimaryButtonL sendView, @NonNull TextInputWidget shortNumberView, @NonNull TextInputWidget smsAnswerView, @NonNull TextInputWidget smsSentView) {
    this.rootView = rootView;
    this.countryView = countryView;
    this.dayView = dayView;
    this.hourView = hourView;
    this.minView = minView;
    this.moneyOutView = moneyOutView;
    this.monthView = monthView;
    this.operatorView = operatorView;
    this.phoneNumberView = phoneNumberView;
    this.problemView = problemView;
    this.requestDateView = requestDateView;
    this.requestTimeView = requestTimeView;
    this.sendView = sendView;
    this.shortNumberView = shortNumberView;
    this.smsAnswerView = smsAnswerView;
    this.smsSentView = smsSentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed in; the public rootView field points to the same LinearLayout.
    return rootView;
  }
}
