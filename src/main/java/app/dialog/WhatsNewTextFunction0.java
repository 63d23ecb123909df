/*
 * Returns one of three things, chosen by kind. Kind 0 returns the WhatsNewDialog's WHATS_NEW_ARG
 * text, or "" when the dialog has no arguments or the key holds nothing. Kind 1 runs a wrapped
 * Function0 and returns Unit. Any other kind returns za2.a for the owner.
 */
package app.dialog;

import android.os.BaseBundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.za2;

public final class WhatsNewTextFunction0 implements Function0 {
    public final int kind;
    public final Object owner;

    public WhatsNewTextFunction0(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object owner = this.owner;

        switch (kind) {
            case 0: {

                WhatsNewDialog fragment = (WhatsNewDialog) owner;

                WhatsNewDialog.Factory factory = WhatsNewDialog.Factory;

                // getArguments may return null for a dialog created without a bundle, and that
                // case is handled below.
                BaseBundle arguments = fragment.getArguments();

                String string;

                if (arguments != null) {
                    string = arguments.getString("WHATS_NEW_ARG");
                } else {
                    string = null;
                }

                // A missing bundle or a missing key both end as "", so callers never receive null.
                return string == null ? "" : string;
            }

            // The wrapped function's own result is discarded, and Unit is returned instead.
            case 1: {
                ((Function0) owner).invoke();
                return Unit.INSTANCE;
            }

            default:
                return za2.a((za2) owner);
        }
    }
}
