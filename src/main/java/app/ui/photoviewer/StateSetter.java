/*
 * Function1 that writes into one MutableState. Kind 0 stores the incoming Boolean, and other kinds
 * pick one of two values from a v_2.a_2 and store that.
 */
package app.ui.photoviewer;

import app.ui.actions2.v_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

import s3.b_2;

public final class StateSetter implements Function1 {

    public final int kind;
    public final MutableState state;

    public StateSetter(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            case 0:
                ((Boolean) object).booleanValue();
                // The Boolean is unboxed first, so a null or non-Boolean argument fails before the
                // state changes.
                this.state.setValue(object);
                return Unit.INSTANCE;
            default:
                v_2.a_2 texts = (v_2.a_2) object;
                b_2 text;
                // The flag c chooses between the two fields: true stores b and false stores a.
                if (texts.c) {
                    text = texts.b;
                } else {
                    text = texts.a;
                }

                this.state.setValue(text);
                return Unit.INSTANCE;
        }
    }
}
