/*
 * Content lambda that shows one OptionItem with the stored title, click callback and selected
 * state. OptionItem receives the changed flags g3_2.a(1) as its first argument and selected as its
 * last.
 */
package app.compose4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;

public final class SectionHeader implements en.n_2 {
    public final String title;
    public final boolean selected;
    public final Function0 onClick;

    public SectionHeader(int flags, String title, Function0 onClick, boolean selected) {
        this.title = title;
        this.selected = selected;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object c, Object o2) {
        p1.o_2 composer = (p1.o_2) c;
        ((Integer) o2).getClass();
        int changed = g3_2.a(1);
        OptionDialogsKt.OptionItem(changed, title, onClick, composer, selected);
        return Unit.INSTANCE;
    }
}
