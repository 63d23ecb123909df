package registration2;

import android.view.View;

import yads.fo2;

public final class ActionClickListener implements View.OnClickListener {
    public final int switching_field;
    public final Object target;

    public ActionClickListener(int n, Object object) {
        this.switching_field = n;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.switching_field;
        Object target = this.target;
        // 0 expects a RegistrationPhoneFragment and submits its phone text as typed. Any other
        // value expects fo2 and passes it the view.
        switch (kind) {
            case 0:
                {
                    RegistrationPhoneFragment registrationPhoneFragment = (RegistrationPhoneFragment) target;
                    String text = registrationPhoneFragment.getBinding().phoneInput.getText();
                    ((RegistrationViewModel) registrationPhoneFragment.viewModel.getValue()).submitPhone(text);
                    return;
                }
            default:
                fo2.a((fo2) target, view);
                return;
        }
    }
}
