/*
 * Content lambda that passes the stored label, item list, padding value and click callback to
 * OptionsSheet, with changed flags from g3_2.a(1) in place of the incoming Integer.
 */
package app.compose4;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;

public final class SearchBarContent implements en.n_2 {
    public final String searchLabel;
    public final ArrayList items;
    public final int padding;
    public final Function1 onClick;

    public SearchBarContent(String s, ArrayList items, int padding, Function1 function1, int flags) {
        this.searchLabel = s;
        this.items = items;
        this.padding = padding;
        // onClick is a Function1, so OptionsSheet is given a one-argument callback, unlike the
        // zero-argument onClick given to OptionsDialog.
        this.onClick = function1;
    }

    @Override
    public final Object invoke(Object c, Object o2) {
        p1.o_2 composer = (p1.o_2) c;
        ((Integer) o2).getClass();
        int changed = g3_2.a(1);
        OptionDialogsKt.OptionsSheet(searchLabel, items, padding, onClick, composer, changed);
        return Unit.INSTANCE;
    }
}
