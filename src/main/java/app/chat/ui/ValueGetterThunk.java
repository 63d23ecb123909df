package app.chat.ui;

import kotlin.jvm.functions.Function0;

public final class ValueGetterThunk implements Function0 {
    public final o0.y0_2 source;
    public final int kind;

    public ValueGetterThunk(o0.y0_2 source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Both kinds return the same boxed source.k(), so kind does not change the result.
        switch (this.kind) {
            case 0:
                return Integer.valueOf(this.source.k());
            default:
                return Integer.valueOf(this.source.k());
        }
    }
}
