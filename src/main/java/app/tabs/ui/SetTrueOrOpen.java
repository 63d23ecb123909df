/*
 * Function0 whose action depends on classId. With id 0 the target is a MutableState that is set to
 * true, and Unit is returned. With any other id the target goes to tq3.o9 and its result is
 * returned.
 */
package app.tabs.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import yads.tq3;

public final class SetTrueOrOpen implements Function0 {
    public final int classId;
    public final Object target;

    public SetTrueOrOpen(int i, Object obj) {
        this.classId = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                ((MutableState) this.target).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                return tq3.o9((tq3) this.target);
        }
    }
}
