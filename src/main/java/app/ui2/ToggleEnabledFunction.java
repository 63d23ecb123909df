package app.ui2;

import app.ui2.c_2;
import app.ui2.j_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.o0_2;

import app.restorepassword.RestorePasswordInputFragment;

public final class ToggleEnabledFunction implements Function1 {
    public final /* synthetic */ int variant;
    public final /* synthetic */ Object captured;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Variant 0 returns a new j_2 for the captured provider, whatever the argument is. Any
        // other variant sets the submit button and the input field to the same enabled state, so
        // the two always match.
        switch (this.variant) {
            case 0:
                c_2 provider = (c_2) this.captured;
                o0_2 effectScope = (o0_2) obj;
                return new j_2(provider);
            default:
                RestorePasswordInputFragment restorePasswordInputFragment = (RestorePasswordInputFragment) this.captured;
                boolean booleanValue = ((Boolean) obj).booleanValue();
                ln.k_2<Object>[] kPropertyArr = RestorePasswordInputFragment.delegatedProperties;
                restorePasswordInputFragment.getBinding().submitButton.setEnabled(booleanValue);
                restorePasswordInputFragment.getBinding().inputField.setEnabled(booleanValue);
                return Unit.INSTANCE;
        }
    }

    public ToggleEnabledFunction(int i, Object obj) {
        this.variant = i;
        this.captured = obj;
    }
}
