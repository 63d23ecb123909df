/*
 * Supplier keyed by kind. Kinds 0 and 1 return tq3.u or tq3.T9 applied to owner. Any other kind
 * reads the VERSION_ARG string from the WhatsNewDialog's arguments.
 */
package app.bridge;

import android.os.BaseBundle;

import androidx.fragment.app.Fragment;

import app.dialog.WhatsNewDialog;

import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class VersionSupplier implements Function0 {
    public final Object owner;
    public final int kind;

    public VersionSupplier(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // The fields are copied into locals before the switch; only the default branch needs owner
        // to be a WhatsNewDialog.
        int kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                return tq3.u((tq3) owner);
            case 1:
                return tq3.T9((tq3) owner);
            default:
                Fragment fragment = (WhatsNewDialog) owner;
                // Static read initialises the dialog class; the value itself is unused.
                WhatsNewDialog.Factory factory = WhatsNewDialog.factory;
                BaseBundle arguments = fragment.getArguments();
                String value = null;
                if (arguments != null) {
                    value = arguments.getString("VERSION_ARG");
                }
                // Missing arguments, a missing VERSION_ARG key and a stored null all arrive here
                // as null and become an empty string, so this branch never returns null.
                if (value == null) {
                    return "";
                }
                return value;
        }
    }
}
