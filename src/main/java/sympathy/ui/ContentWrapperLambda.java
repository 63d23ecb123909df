package sympathy.ui;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;

public final class ContentWrapperLambda implements en.n_2 {
    public final boolean isEnabled;
    public final g2.h_2 modifier;
    public final ArrayList items;
    public final Function1 onSelect;

    /**
     * The trailing int is not stored. The call below always passes the fixed 385 (256 + 128 + 1,
     * so its low bit is set), whatever the caller gave.
     */
    public ContentWrapperLambda(boolean isEnabled, g2.h_2 modifier, ArrayList items, Function1 onSelect, int i) {
        this.isEnabled = isEnabled;
        this.modifier = modifier;
        this.items = items;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        ((Integer) obj2).getClass();
        // Fields pass through unchanged. onSelect is handed on and is not called here.
        SympathyItemComponents.SympathyTabRow(this.isEnabled, this.modifier, this.items, this.onSelect, composer, g3_2.a(385));
        return Unit.a;
    }
}
