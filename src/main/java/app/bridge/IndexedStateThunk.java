/*
 * No-argument function where kind 0 returns tq3.L6 for the owner. Any other kind casts the owner
 * to d2_2 and sets its value to ClosingState.Closing.
 */
package app.bridge;

import app.chat.ui.ClosingState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.d2_2;

import yads.tq3;

public final class IndexedStateThunk implements Function0 {
    public final int kind;
    public final Object owner;

    public IndexedStateThunk(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return tq3.L6((tq3) this.owner);
            // setValue replaces whatever state the owner held, and the branch then returns Unit.
            default:
                ((d2_2) this.owner).setValue(ClosingState.Closing);
                return Unit.INSTANCE;
        }
    }
}
