package app.ui.composables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class TextButtonLambda implements en.n_2 {
    public final boolean enabled;
    public final Function0 onClick;
    public final String text;

    public TextButtonLambda(int i, String str, Function0 function0, boolean z) {
        this.text = str;
        this.enabled = z;
        this.onClick = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        o_2 composer = (o_2) obj;
        int updateChangedFlags = g3_2.a(1);
        // TextOptionRow takes the flags first and enabled last, unlike this class's field order.
        TextOptionRowKt.TextOptionRow(updateChangedFlags, this.text, this.onClick, composer, this.enabled);
        return Unit.INSTANCE;
    }
}
