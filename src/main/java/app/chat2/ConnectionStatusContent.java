/*
 * Replays ChatMessagesScreen.scaffold with the captured scaffold value, message int and modifier
 * when invoked as a Compose function of (composer, changed).
 */
package app.chat2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ConnectionStatusContent implements kotlin.jvm.functions.Function2 {
    public final g2.h_2 $modifier;
    public final int $$changed;
    public final int $message;
    public final k0.m0_2 $scaffold;

    public ConnectionStatusContent(k0.m0_2 scaffold, int message, g2.h_2 modifier, int changed) {
        this.$scaffold = scaffold;
        this.$message = message;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p1.o_2 composer = (p1.o_2) composerArg;
        // Uses the captured $$changed with bit 0 set instead of changedArg, so a captured 4
        // becomes 5 before updateChangedFlags.
        int changed = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
        ChatMessagesScreen.scaffold($scaffold, this.$message, $modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
