package app.ui.textfield;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import en.n_2;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class SizedComposable implements n_2 {
    public final String text;
    public final int count;
    public final int limit;
    public final boolean enabled;
    public final String hint;
    public final Function1 onChange;

    public SizedComposable(String text, int count, int limit, boolean enabled, String hint,
            Function1 onChange, int flags) {
        this.text = text;
        this.count = count;
        this.limit = limit;
        this.enabled = enabled;
        this.hint = hint;
        this.onChange = onChange;
    }

    @Override
    public Object invoke(Object composer, Object changed)  {
        o_2 c = (o_2) composer;
        ((Integer) changed).getClass();
        // Uses a fixed constant instead of any stored flags; 1572865 is odd, so bit 0 is set as in
        // the other replay classes.
        int i = g3_2.a(1572865);
        SimpleTextFieldContent.drawSimpleTextField(text, count, limit, enabled, hint,
                onChange, c, i);
        return Unit.INSTANCE;
    }
}
