/*
 * Calls f() on a z6.c_2 target and returns Unit for kind 0. For any other kind it reads the
 * "ARG_TYPE" serializable from a LimitDialog's arguments.
 */
package app.photos.ui;

import androidx.fragment.app.Fragment;

import app.dialog.LimitDialog;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ArgTypeGetter implements Function0 {
    public final int kind;
    public final Object target;

    public ArgTypeGetter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((z6.c_2) target).f();
                return Unit.INSTANCE;
            default:
                Fragment fragment = (LimitDialog) target;
                Serializable serializable = fragment.requireArguments().getSerializable("ARG_TYPE");
                // Yields null rather than throwing when the entry is absent or is not a
                // LimitDialog.Type; requireArguments itself throws IllegalStateException if the
                // fragment has no arguments.
                return serializable instanceof LimitDialog.Type ? (LimitDialog.Type) serializable : null;
        }
    }
}
