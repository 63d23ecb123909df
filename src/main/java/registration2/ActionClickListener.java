/*
 * Click listener whose behavior is chosen by a kind code fixed at construction. The target is
 * stored as Object and cast according to the kind.
 */
package registration2;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // 0 expects a RegistrationPhoneFragment and submits its phone text as typed; it is the
        // only kind made.
        switch (kind) {
            case 0:
                {
                    RegistrationPhoneFragment registrationPhoneFragment = (RegistrationPhoneFragment) target;
                    // Read when clicked, so the submitted text includes the latest edits.
                    String text = registrationPhoneFragment.getBinding().phoneNumberView.getText();
                    registrationPhoneFragment.getViewModel().submitPhone(text);
                    return;
                }
            default:
                // An unknown kind fails at click time, not at construction, and the kind appears
                // in the message.
                throw new IllegalArgumentException("ActionClickListener kind " + kind);
        }
    }
}
