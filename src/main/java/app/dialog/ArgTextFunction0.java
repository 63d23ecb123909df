/*
 * Returns either the dialog's ARG_TEXT argument or, for any other kind, sets a ValueState to false
 * and returns Unit. The owner must match the type that kind expects.
 */
package app.dialog;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import runtime.ValueState;

public final class ArgTextFunction0 implements Function0 {
    public final int kind;
    public final Object owner;

    public ArgTextFunction0(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {

        int kind = this.kind;
        Object owner = this.owner;

        switch (kind) {
            case 0: {

                BaseComposeDialog fragment =
                        (BaseComposeDialog) owner;

                BaseComposeDialog.Companion companion = BaseComposeDialog.Companion;

                Bundle arguments =
                        fragment.requireArguments();

                // The two-argument Bundle.getString returns the default "" when ARG_TEXT is absent
                // or holds null, so callers always get a non-null string.
                String string =
                        arguments.getString(
                                "ARG_TEXT",
                                ""
                        );

                return string;
            }

            default: {
                ((ValueState) owner).setValue(false);
                return Unit.INSTANCE;
            }
        }
    }
}
