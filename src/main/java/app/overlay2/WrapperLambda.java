/*
 * Stores a content function, a ComposableLambda slot and two changed masks so that invoke can
 * repeat FriendsColumnScaffold.show with a fresh Composer.
 */
package app.overlay2;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class WrapperLambda implements Function2 {
    public final Function2 content;
    public final ComposableLambda slot;
    public final int changedFlags;
    public final int changedFlags2;

    public WrapperLambda(Function2 content, ComposableLambda slot, int changedFlags, int changedFlags2) {
        this.content = content;
        this.slot = slot;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Only the first mask gets bit 0 set before updateChangedFlags, so 8 becomes 9.
        // changedFlags2 is forwarded exactly as stored, and the incoming Integer is never read.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        FriendsColumnScaffold.show(this.content, this.slot, composer, updateChangedFlags, this.changedFlags2);
        return Unit.INSTANCE;
    }
}
