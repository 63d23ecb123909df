package app.chat.ui;

import androidx.compose.foundation.pager.PagerState;

import kotlin.jvm.functions.Function0;

public final class ValueGetterThunk implements Function0 {
    public final PagerState source;
    public final int kind;

    public ValueGetterThunk(PagerState source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Both kinds return the same boxed current page, so kind does not change the result.
        switch (this.kind) {
            case 0:
                return Integer.valueOf(this.source.getCurrentPage());
            default:
                return Integer.valueOf(this.source.getCurrentPage());
        }
    }
}
