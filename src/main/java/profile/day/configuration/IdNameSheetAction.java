/*
 * Wraps a single ImpressionsPerDayKt.ImpressionsPerDay call so it can be run later as a
 * two-argument function; the stored IdNameData, list and selection callback are fixed when built
 * and shared by every invoke.
 */
package profile.day.configuration;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

import ru.dalmenix.structures.IdNameData;

/**
 * Holds the arguments of one ImpressionsPerDay call; each invoke repeats that call with the Composer
 * it is given.
 */
public final class IdNameSheetAction implements Function2 {
    public final IdNameData idName;
    public final List items;
    public final Function1 onSelect;
    public final int flags;

    public IdNameSheetAction(IdNameData idName, List items, Function1 onSelect, int flags) {
        this.idName = idName;
        this.items = items;
        this.onSelect = onSelect;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // The intValue call above only checks that changed is a non-null Integer and discards the
        // number; flags goes on with its lowest bit set, e.g. 8 becomes 9.
        ImpressionsPerDayKt.ImpressionsPerDay(idName, items, onSelect, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
