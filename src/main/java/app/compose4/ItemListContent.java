/*
 * Content lambda that passes the stored title, item list, flags and both callbacks to
 * OptionsDialog, with changed flags from g3_2.a(3073) in place of the incoming Integer.
 */
package app.compose4;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;

public final class ItemListContent implements en.n_2 {
    public final String title;
    public final ArrayList items;
    public final int flags;
    public final Function0 onClick;
    public final Function1 onSelect;

    public ItemListContent(String title, ArrayList items, int flags, Function0 function0, Function1 function1, int changedFlags) {
        this.title = title;
        this.items = items;
        // flags goes in as OptionsDialog's third argument and plays no part in the changed value.
        this.flags = flags;
        this.onClick = function0;
        this.onSelect = function1;
    }

    @Override
    public final Object invoke(Object c, Object o2) {
        p1.o_2 composer = (p1.o_2) c;
        ((Integer) o2).getClass();
        int changed = g3_2.a(3073);
        OptionDialogsKt.OptionsDialog(title, items, flags, onClick, onSelect, composer, changed);
        return Unit.INSTANCE;
    }
}
