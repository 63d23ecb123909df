/*
 * A no-argument callback whose kind picks the action on target. Kind 0 returns the size of the
 * list held in a MutableState, kind 1 opens the Gender settings fragment, kind 2 sends the
 * fast-sympathy action, kind 3 runs an optional callback, kind 4 notifies the change-phone
 * listener, and any other kind returns tq3.p6's result.
 */
package app.chat.ui;

import app.photoviewer.PhotoViewerAction;
import app.settings.SettingsMainMenuFragment;
import app.dramevia.SympathyAction;
import changephone2.ChangePhoneAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import yads.tq3;

public final class MultiAction implements Function0 {
    public final int kind;
    public final Object target;

    public MultiAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Kind 0 returns an Integer rather than Unit, so its caller receives the list
                // size.
                return ((List) ((androidx.compose.runtime.MutableState) target).getValue()).size();
            case 1:
                ((SettingsMainMenuFragment) target).showFragment("Gender", true);
                return Unit.INSTANCE;
            case 2:
                ((Function1) target).invoke(SympathyAction.OpenFastSympathyAction.INSTANCE);
                return Unit.INSTANCE;
            case 3: {
                Function0 callback = (Function0) target;
                // Kind 3 accepts a null target and then does nothing but return Unit.
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            case 4:
                ((ChangePhoneAdapter.ChangePhoneListener) target).onChange();
                return Unit.INSTANCE;
            default:
                return tq3.p6((tq3) target);
        }
    }
}
