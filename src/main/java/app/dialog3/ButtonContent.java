package app.dialog3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;

public final class ButtonContent
implements en.n_2 {

    public final Function0 onClick;
    public final boolean enabled;
    public final z1.i_2 modifier;

    public final int flags;
    public final int extra;

    public ButtonContent(
            Function0 clickHandler,
            boolean enabled,
            z1.i_2 modifier,
            int flags,
            int extra)
    {
        super();
        this.onClick = clickHandler;
        this.enabled = enabled;
        this.modifier = modifier;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        final p1.o_2 composer = (p1.o_2) object;
        ((Integer)object2).intValue();
        // Only flags gets the low bit (4 becomes 5); extra is passed through untouched. The second
        // invoke argument only has to be a non-null Integer.
        int n = flags | 1;
        DialogSheetFunctions.DialogSheet(onClick, enabled, modifier, composer, g3_2.a(n), extra);
        return Unit.INSTANCE;
    }
}
