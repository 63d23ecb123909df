package changephone2;

import android.view.View;

import ru.dalmenix.search2.widgets.TextInputWidget;



/**
 * Checks the last-four-digits field before handing its text to the listener.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final ChangePhoneAdapter.ChangePhoneListener callback;
    public final Step1ViewHolder owner;

    public SearchClickListener(Step1ViewHolder step1ViewHolder, ChangePhoneAdapter.ChangePhoneListener changePhoneListener) {
        this.owner = step1ViewHolder;
        this.callback = changePhoneListener;
    }

    @Override
    public final void onClick(View v) {
        TextInputWidget textInputWidget = owner.getLast4DigitsInput();
        View view = owner.getErrorView();
        // A blank entry holds the input in error state and shows the error view. The listener is
        // not called.
        if (kotlin.text.StringsKt.isBlank(textInputWidget.getText())) {
            textInputWidget.setHoldErrorState(true);
            view.setVisibility(View.VISIBLE);
        } else {
            textInputWidget.setHoldErrorState(false);
            // The error is cleared before the digits are submitted.
            view.setVisibility(View.GONE);
            callback.onDigitsSubmitted(textInputWidget.getText());
        }
    }
}
