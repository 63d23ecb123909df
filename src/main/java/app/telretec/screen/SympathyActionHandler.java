/*
 * Holds one captured object and a case number fixed at construction, and on invoke() acts on that
 * object by case: case 0 sets a boolean state to false, case 1 sends CopyCallPhoneClicked to a
 * callback, and any other case returns fo2.b applied to it.
 */
package app.telretec.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordEvent2;
import runtime.MutableState;
import yads.fo2;

public final class SympathyActionHandler implements kotlin.jvm.functions.Function0 {
    public final Object arg1;
    /**
     * Selects the branch in invoke(); arg1 must be of the type that branch casts to, or a
     * ClassCastException is thrown.
     */
    public final int kind; // Поле для различения кейсов

    public SympathyActionHandler(int kind, Object arg1) {
        this.kind = kind;
        this.arg1 = arg1;
    }

    @Override // invoke()
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((MutableState)this.arg1).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                ((Function1)this.arg1).invoke(RestorePasswordEvent2.CopyCallPhoneClicked.INSTANCE);
                return Unit.INSTANCE;
            default:
                return fo2.b((fo2)this.arg1);
        }
    }
}
