/*
 * Keeps the nine arguments of a CityChooseKt.CityChoose call (two lists, a title, two booleans,
 * three one-argument callbacks and a flags word) and passes them back in that order, followed by
 * the invoking Composer, every time invoke runs.
 */
package profile.day.configuration;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ListSectionAction implements Function2 {
    public final List entries;
    public final String title;
    public final List subEntries;
    public final boolean flagA;
    public final boolean flagB;
    public final Function1 onFirst;
    public final Function1 onSecond;
    public final Function1 onThird;
    public final int flags;

    public ListSectionAction(List list, String str, List list2, boolean z, boolean z2, Function1 function1, Function1 function12, Function1 function13, int i2) {
        entries = list;
        title = str;
        subEntries = list2;
        flagA = z;
        flagB = z2;
        onFirst = function1;
        onSecond = function12;
        onThird = function13;
        flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The second invoke argument is read with intValue only to force the Integer cast and a
        // null check; CityChoose receives flags with bit 0 set instead, e.g. 2 becomes 3.
        CityChooseKt.CityChoose(entries, title, subEntries, flagA, flagB, onFirst, onSecond, onThird, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
