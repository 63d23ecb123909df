/*
 * Zero-argument function whose behavior is chosen by an int code set at construction, paired with
 * one target object. Code 0 reads the input type from a PasswordDialogFragment's arguments. Any
 * other code treats the target as a one-argument function, sends it the submit event and returns
 * Unit.
 */
package app.dialogs;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordEvent;

public final class ArgumentSupplier implements Function0 {
    public final int switching_field;
    public final Object $this_argument;

    public ArgumentSupplier(int n, Object object) {
        this.switching_field = n;
        this.$this_argument = object;
    }

    @Override
    public final Object invoke() {
        int kind = this.switching_field;
        Object target = this.$this_argument;
        switch (kind) {
            case 0:
                {
                    Fragment fragment = (PasswordDialogFragment) target;
                    int stable = PasswordDialogFragment.$stable;
                    // requireArguments throws if the fragment has no arguments. A missing key, or
                    // a value of another type, yields null rather than a cast failure.
                    Serializable serializable = fragment.requireArguments().getSerializable("ARG_TYPE");
                    return serializable instanceof PasswordDialogFragment.InputType
                            ? (PasswordDialogFragment.InputType) serializable
                            : null;
                }
            default:
                {
                    ((Function1) target).invoke(RestorePasswordEvent.Submit.INSTANCE);
                    return Unit.INSTANCE;
                }
        }
    }
}
