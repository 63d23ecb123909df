/*
 * A Function0 that switches on kind to run one of four unrelated actions on a single target, cast
 * differently per case. The actions are toggling a Boolean state, calling showFragment with
 * "City", notifying a phone-change listener, or returning the result of tq3.i6.
 */
package photoviewer3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.settings.SettingsMainMenuFragment;

import changephone2.ChangePhoneAdapter;

import yads.tq3;

public final class MultiAction implements Function0 {
    public final int kind;
    public final Object target;

    public MultiAction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.MutableState mutableState = (androidx.compose.runtime.MutableState) this.target;
                // Flips the stored Boolean, so true becomes false and false becomes true. A null
                // value would throw on unboxing.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 1:
                SettingsMainMenuFragment fragment = (SettingsMainMenuFragment) this.target;
                fragment.showFragment("City", true);
                return Unit.INSTANCE;
            case 2:
                ChangePhoneAdapter.ChangePhoneListener changePhoneListener = (ChangePhoneAdapter.ChangePhoneListener) this.target;
                changePhoneListener.onAction();
                return Unit.INSTANCE;
            default:
                // Every kind other than 0, 1 and 2 lands here and returns whatever tq3.i6 returns,
                // not necessarily Unit.
                return tq3.i6((tq3) this.target);
        }
    }
}
