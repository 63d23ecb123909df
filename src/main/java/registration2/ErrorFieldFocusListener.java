/*
 * On any focus change of the watched field, whether gained or lost, clears the date frame's error
 * text and releases the held error state on the day, month and year inputs.
 */
package registration2;

import android.view.View;

public final class ErrorFieldFocusListener implements View.OnFocusChangeListener {
    public final RegistrationMainFragment fragment;

    public ErrorFieldFocusListener(RegistrationMainFragment registrationMainFragment) {
        this.fragment = registrationMainFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        fragment.getBinding().dateFrame.setError("");
        fragment.getBinding().dayText.setHoldErrorState(false);
        fragment.getBinding().monthSelect.setHoldErrorState(false);
        fragment.getBinding().yearText.setHoldErrorState(false);
    }
}
