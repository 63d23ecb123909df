package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.restorepassword.RestorePasswordInputFragment;

public final class ToggleEnabledFunction implements Function1 {
    public final int variant;
    public final Object captured;

    @Override
    public final Object invoke(Object enabledArg) {
        // Any variant but 0 sets both forms' submit buttons and input fields to the same enabled
        // state, so they always match. Variant 0 is refused; the program makes none.
        switch (this.variant) {
            case 0:
                throw new IllegalArgumentException("Unknown variant " + this.variant);
            default:
                RestorePasswordInputFragment fragment = (RestorePasswordInputFragment) this.captured;
                boolean enabled = ((Boolean) enabledArg).booleanValue();
                fragment.getBinding().restorePasswordByEmailButton.setEnabled(enabled);
                fragment.getBinding().restorePasswordByPhoneButton.setEnabled(enabled);
                fragment.getBinding().emailInput.setEnabled(enabled);
                fragment.getBinding().phoneInput.setEnabled(enabled);
                return Unit.INSTANCE;
        }
    }

    public ToggleEnabledFunction(int variant, Object captured) {
        this.variant = variant;
        this.captured = captured;
    }
}
