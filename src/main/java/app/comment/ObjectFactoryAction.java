/*
 * Kind 0 returns Unit. Any other kind builds a new ParcelableSnapshotMutableIntState starting at 0
 * on every call, so each caller gets its own int state.
 */
package app.comment;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ObjectFactoryAction implements Function0 {
    public final int kind;

    public ObjectFactoryAction(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return new ParcelableSnapshotMutableIntState(0);
        }
    }
}
