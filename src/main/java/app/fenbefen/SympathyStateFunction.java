package app.fenbefen;

import kotlin.jvm.functions.Function0;

import app.dramevia.FenbefenNewMainUiState;


import yads.tq3;

public final class SympathyStateFunction implements Function0 {
    public final int $arity;
    public final Object receiver;

    public SympathyStateFunction(int i, Object obj) {
        this.$arity = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke() {
        // $arity 0 needs a FenbefenNewMainUiState receiver and wraps its isVip. Any other value
        // needs a tq3 receiver.
        if (this.$arity != 0) {
            return tq3.L5((tq3) this.receiver);
        }
        return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(((FenbefenNewMainUiState) this.receiver).isVip, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
    }
}
