/*
 * Holds the mobile payment complaint form's views in public final fields: the payment date and
 * time pickers, the amount, phone number and problem inputs, the SMS reply input, the money-out
 * choice and the send button. It has no inflate or bind; the only way in is the constructor, which
 * stores what it is given without checks.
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
 * Views of the mobile payment complaint form (fragment_billing_mobile_complaint); the fragment looks them up and passes them in this order.
 */
public final class BillingMobileComplaintBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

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
  public final TextInputWidget paymentAmountView;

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
  public final TextInputWidget smsAnswerView;

  /**
   * Arguments map to fields only by position, and several share a type (SelectWidget,
   * TextInputWidget, FrameWidget), so a swapped pair still compiles and binds the wrong view.
   */
  public BillingMobileComplaintBinding(@NonNull LinearLayout rootView, @NonNull SelectWidget dayView, @NonNull TextInputWidget hourView, @NonNull TextInputWidget minView, @NonNull SelectWidget moneyOutView, @NonNull SelectWidget monthView, @NonNull TextInputWidget paymentAmountView, @NonNull TextInputWidget phoneNumberView, @NonNull TextInputWidget problemView, @NonNull FrameWidget requestDateView, @NonNull FrameWidget requestTimeView, @NonNull PrimaryButtonL sendView, @NonNull TextInputWidget smsAnswerView) {
    this.rootView = rootView;
    this.dayView = dayView;
    this.hourView = hourView;
    this.minView = minView;
    this.moneyOutView = moneyOutView;
    this.monthView = monthView;
    this.paymentAmountView = paymentAmountView;
    this.phoneNumberView = phoneNumberView;
    this.problemView = problemView;
    this.requestDateView = requestDateView;
    this.requestTimeView = requestTimeView;
    this.sendView = sendView;
    this.smsAnswerView = smsAnswerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to the constructor; rootView is public as well, so both reach
    // the same view.
    return rootView;
  }
}
