/*
 * With $arity 0 it creates a snapshot state that starts at true and compares values structurally;
 * any other value returns hf_2.a().
 */
package app.fenbefen;

import kotlin.jvm.functions.Function0;


import yads.hf_2;

public final class TrueFlagFunction implements Function0 {
    public final int $arity;

    public TrueFlagFunction(int i) {
        this.$arity = i;
    }

    @Override
    public final Object invoke() {
        if (this.$arity != 0) {
            return hf_2.a();
        }
        // Each call with 0 returns a new state object rather than a shared one.
        return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.TRUE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
    }
}
