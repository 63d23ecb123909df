/*
 * Turns a continuous slider position into a selection from the captured list. It rounds the float,
 * clamps the result to a valid index and stores that index in the MutableIntState. It calls
 * onSelect only when the chosen item's id differs from the current selection's id.
 */
package app.velsavik.ui;

import androidx.compose.runtime.MutableIntState;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

import ru.dalmenix.structures.IdNameData;

public final class IdNameSelectionListener implements Function1 {
    public final MutableIntState listState;
    public final Function1 onSelect;
    public final IdNameData selected;
    public final List items;

    public IdNameSelectionListener(List items, IdNameData selected, Function1 onSelect, MutableIntState listState) {
        this.items = items;
        this.selected = selected;
        this.onSelect = onSelect;
        this.listState = listState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        float sliderPosition = ((Float) value).floatValue();
        // Without this return, coerceIn would receive the range 0..-1 and throw
        // IllegalArgumentException.
        if (items.isEmpty()) {
            return Unit.INSTANCE;
        }
        // With 4 items, 2.6 gives index 3, -0.4 gives 0, and 7.2 clamps to 3.
        int index = RangesKt.coerceIn(MathKt.roundToInt(sliderPosition), 0, CollectionsKt.getLastIndex(items));
        IdNameData item = (IdNameData) items.get(index);
        this.listState.setIntValue(index);
        if (selected == null || item.id != selected.id) {
            this.onSelect.invoke(item);
        }
        return Unit.INSTANCE;
    }
}
