package app.velsavik.ui;

import androidx.compose.runtime.MutableIntState;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

import ru.dalmenix.structures.IdNameData;

/**
 * Maps a float position, such as a slider value, to an item of the list and reports selection
 * changes.
 */
public final class IdNameSelectionListener implements Function1 {
    public final MutableIntState listState;
    public final Function1 onSelect;
    public final IdNameData selected;
    public final List items;

    public IdNameSelectionListener(List list, IdNameData idNameData, Function1 function1, MutableIntState mutableIntState) {
        this.items = list;
        this.selected = idNameData;
        this.onSelect = function1;
        this.listState = mutableIntState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        float floatValue = ((Float) obj).floatValue();
        List list = this.items;
        // An empty list returns early. Otherwise getLastIndex is -1 and coerceIn(0, -1) throws.
        if (list.isEmpty()) {
            return Unit.INSTANCE;
        }
        // Rounds and clamps, e.g. 2.6 with 3 items rounds to 3 and is clamped to index 2.
        int index = RangesKt.coerceIn(MathKt.roundToInt(floatValue), 0, CollectionsKt.getLastIndex(list));
        IdNameData idNameData = (IdNameData) list.get(index);
        // The index state is updated even when the selected item does not change.
        this.listState.setIntValue(index);
        IdNameData idNameData2 = this.selected;
        // onSelect fires only when nothing was selected or the item's id differs.
        if (idNameData2 == null || idNameData.id != idNameData2.id) {
            this.onSelect.invoke(idNameData);
        }
        return Unit.INSTANCE;
    }
}
