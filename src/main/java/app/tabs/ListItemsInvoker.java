/*
 * Draws one tab for each (label, badge) pair in items and marks as selected the tab whose position
 * equals selectedIndex. Each tab's click action is an IndexedSelectAction kept in the composer's
 * remembered slots and rebuilt only when onSelect or the index changes.
 */
package app.tabs;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import app.util.ListFactory;

import text.TextStyleSpec;

/**
 * Lambda for list items invoker.
 */
public final class ListItemsInvoker implements Function2 {
    public final List items;
    public final int selectedIndex;
    public final TextStyleSpec titleStyle;
    public final TextStyleSpec subtitleStyle;
    public final TextStyleSpec iconStyle;
    public final Function1 onSelect;

    /**
     * Constructor of the lambda.
     */
    public ListItemsInvoker(List items,
                            int selectedIndex,
                            TextStyleSpec titleStyle,
                            TextStyleSpec subtitleStyle,
                            TextStyleSpec iconStyle,
                            Function1 onSelect) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.titleStyle = titleStyle;
        this.subtitleStyle = subtitleStyle;
        this.iconStyle = iconStyle;
        this.onSelect = onSelect;
    }

    @Override
    public Object invoke(Object composer, Object int1) {
        Composer composer2 = (Composer) composer;
        // When the low two bits of the Integer equal 2 and the composer allows it, the whole loop
        // is skipped via skipToGroupEnd.
        if (composer2.shouldExecute((((Number) int1).intValue() & 3) != 2, ((Number) int1).intValue() & 1)) {
            int index = 0;
            Iterator it = items.iterator();
            while (it.hasNext()) {
                int i = index + 1;
                // index can only go negative by wrapping past Integer.MAX_VALUE items, and that
                // case ends in throwIndexOverflow.
                if (index < 0) {
                    ListFactory.throwIndexOverflow();
                    throw null;
                }

                // Each element must be a kotlin Pair of a String label and an Integer badge; the
                // badge may be null and is passed on as it is.
                Pair item = (Pair) it.next();
                String label = (String) item.getFirst();
                // With items [("A", null), ("B", 3)] and selectedIndex 1, only the second tab is
                // drawn selected, showing badge 3.
                final boolean selected = (selectedIndex == index) ? true : false;
                final Integer badge = (Integer) item.getSecond();
                // The single-bar `|` evaluates both changed checks, so both values are recorded
                // with the composer on every pass.
                boolean changed = composer2.changed(onSelect) | composer2.changed(index);
                Object rememberedValue = composer2.rememberedValue();
                // A new action is built when either input changed or when no value has been
                // remembered yet, which is what the first composition sees.
                if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new IndexedSelectAction(index, onSelect);
                    composer2.updateRememberedValue(rememberedValue);
                }
                Function0 obj = (Function0) rememberedValue;
                // Each tab gets changed value 0, and the three styles go in the order title,
                // subtitle, then icon.
                TabItem.drawTab(
                        label, selected, titleStyle, subtitleStyle, badge,
                        iconStyle, obj, composer2, 0);
                index = i;
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
