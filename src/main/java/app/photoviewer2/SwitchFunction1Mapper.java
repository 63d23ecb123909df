/*
 * Selects by kind among three one-argument mappers. One stores the low half of a packed value as
 * an index and forwards it. One updates a state holder and notifies an optional listener. One
 * hands a string to a StringHandler with a context.
 */
package app.photoviewer2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import input.ChangeListener;
import androidx.compose.runtime.MutableIntState;
import runtime.StateHolder;
import unit.UnsignedInt;

import yads.HandlerContext;
import yads.StringHandler;

public final class SwitchFunction1Mapper implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public SwitchFunction1Mapper(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
            Function1 this_unsafeTransform_1 = (Function1) this.first;
            MutableIntState indexState = (MutableIntState) this.second;
            UnsignedInt it = (UnsignedInt) obj;
            // For example, a packed value of 0x0000000100000004 sets the index to 4.
            indexState.setIntValue((int) (it.value & 0xffffffffL));
            // The state is written first, so anything the callback reads from indexState already
            // holds the new index.
            this_unsafeTransform_1.invoke(Integer.valueOf((int) (it.value & 0xffffffffL)));
            return Unit.INSTANCE;
            case 1:
            StateHolder this$0 = (StateHolder) this.first;
            ChangeListener changeListener = (ChangeListener) this.second;
            // The holder is updated before the listener, and a null listener is simply skipped.
            this$0.update(obj);
            if (changeListener != null) {
                changeListener.onChange(obj);
            }
            return Unit.INSTANCE;
            default:
            // Every kind from 2 up returns whatever StringHandler.handle gives.
            return StringHandler.handle((StringHandler) this.first, (HandlerContext) this.second, (String) obj);
        }
    }
}
