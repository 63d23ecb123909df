/*
 * Calls ChatScreenKt.ChatBackground with the composer passed as obj and the flags
 * updateChangedFlags(1). obj2 is only checked to be a non-null Integer.
 */
package app.chat;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeStateUpdater implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        ((Integer) obj2).getClass();
        ChatScreenKt.ChatBackground(RecomposeScopeImplKt.updateChangedFlags(1), composer);
        return Unit.INSTANCE;
    }
}
