/*
 * Focus listener that ignores both the view and the focus flag. Each change sets the date frame's
 * error to an empty string and turns off held error state for the day, month and year fields.
 */
package registration2;

import android.view.View;

public final class FieldFocusListener implements View.OnFocusChangeListener {
    public final RegistrationMainFragment fragment;

    public FieldFocusListener(RegistrationMainFragment registrationMainFragment) {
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
