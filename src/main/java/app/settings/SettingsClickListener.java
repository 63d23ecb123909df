/*
 * Click listener whose behaviour is fixed by the kind given at construction, with target read
 * according to that kind.
 */
package app.settings;

import android.view.View;

import changephone2.ChangePhoneAdapter;

import kotlin.jvm.functions.Function0;

/**
 * kind 0 runs a Function0 and 1 calls onChangePhone.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SettingsClickListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(final View view) {
        switch (kind) {
            default:
                // Any kind other than 0 or 1 fails on click; for example, kind 2 throws with the
                // message "SettingsClickListener kind 2".
                throw new IllegalArgumentException("SettingsClickListener kind " + kind);
            // Kind 1 requires target to be a ChangePhoneListener, and any other object fails the
            // cast.
            case 1: {
                ((ChangePhoneAdapter.ChangePhoneListener) target).onChangePhone();
                return;
            }
            case 0: {
                final Function0 action = (Function0) target;
                // For kind 0, a null target makes the click a no-op, and execution falls through
                // to the end of the method.
                if (action != null) {
                    action.invoke();
                    return;
                }
                break;
            }
        }
    }
}
