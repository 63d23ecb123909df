/*
 * One-argument callback with two behaviours chosen by tag. Tag 0 toggles the divider's handles
 * between Cursor and None on a drag event, and any other tag stores an e4.q_2 value into a mutable
 * state.
 */
package app.textfield.selection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.d2_2;

public final class TaggedCallback1 implements Function1 {
    public final int tag;
    public final Object target;

    public TaggedCallback1(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        // the tag selects which of the merged callbacks runs
        switch (tag) {
            case 0:
                // The event itself is unused; only the current mode decides, so Cursor becomes
                // None while None, Selection or any other mode becomes Cursor.
                m2.d_2 _dragEvent = (m2.d_2) obj;
                Divider divider = (Divider) target;
                divider.setHandleState((Layouts) divider.modeState.getValue() == Layouts.Cursor ? Layouts.None : Layouts.Cursor);
                return Unit.INSTANCE;
            default:
                d2_2 mutableState = (d2_2) target;
                // A new e4.q_2 is built from the incoming value's a field rather than storing the
                // argument object itself.
                e4.q_2 value = new e4.q_2(((e4.q_2) obj).a);
                mutableState.setValue(value);
                return Unit.INSTANCE;
        }
    }
}
