package profile.day.configuration;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.ChangedFlags;

import ru.dalmenix.structures.IdNameData;

/**
 * Holds the arguments of one ImpressionsPerDay call; each invoke repeats that call with the Composer
 * passed as obj.
 */
public final class IdNameSheetAction implements Function2 {
    public final IdNameData idName;
    public final List items;
    public final Function1 onSelect;
    public final int flags;

    public IdNameSheetAction(IdNameData idNameData, List list, Function1 function1, int i2) {
        idName = idNameData;
        items = list;
        onSelect = function1;
        flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // flags | 1 forces the lowest bit on and keeps the rest, e.g. 4 becomes 5 and 5 stays 5.
        ImpressionsPerDayKt.ImpressionsPerDay(idName, items, onSelect, (Composer) obj, ChangedFlags.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
