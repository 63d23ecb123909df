package app.bridge;

import android.os.Bundle;

import app.dialog.LimitDialog;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

import ru.dalmenix.search2.data.ProfileData;

import yads.tq3;

/**
 * Kinds 0 and 1 read from a {@link tq3}; any other kind returns the dialog's profile argument, or
 * null when it is missing or of another type.
 */
public final class FragmentArgumentProvider implements Function0 {

    public final Object fragment;
    public final int kind;

    public FragmentArgumentProvider(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // Kinds 0 and 1 need a tq3, and every other kind needs a LimitDialog, or the cast throws.
        switch (kind) {
            case 0:
                return tq3.G3((tq3) fragment);
            case 1:
                return tq3.T1((tq3) fragment);
            default:
                final LimitDialog f = (LimitDialog) fragment;
                LimitDialog.SympathyDialogFactory factory = LimitDialog.factory;
                // requireArguments throws IllegalStateException when the fragment has no
                // arguments, rather than returning null.
                Bundle arguments = f.requireArguments();
                // The key must match the one used when the dialog's arguments were written. A
                // missing key gives null here.
                Serializable serializable = arguments.getSerializable("ARG_PROFILE");
                // The instanceof check turns both a missing value and a value of another type into
                // null instead of an exception.
                return serializable instanceof ProfileData ? (ProfileData) serializable : null;
        }
    }
}
