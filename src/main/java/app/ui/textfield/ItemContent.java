/*
 * Function2 that captures every argument of CityPickerComponents.cityPicker at construction and
 * replays them in the same order on each invoke. It adds the incoming Composer and g3_2.a(1) as
 * the changed flags.
 */
package app.ui.textfield;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;

public final class ItemContent implements en.n_2 {
    public final g2.h_2 modifier;
    public final String title;
    public final String subtitle;
    public final String hint;
    public final List items;
    public final List selectedItems;
    public final boolean isSelected;
    public final boolean isEnabled;
    public final boolean isExpanded;
    public final int maxCount;
    public final String label;
    public final Function1 onItemClick;
    public final Function1 onToggle;
    public final Function1 onRemove;
    public final Function1 onLongClick;
    public final c1.b_2 fieldState;

    /**
     * Fields are forwarded by position in invoke, so this parameter order must match cityPicker's.
     * Swapping two same-typed parameters, such as the four Function1 callbacks or the three
     * booleans, would still compile but would wire the wrong value.
     */
    public ItemContent(g2.h_2 modifier2, String str, String str2, String str3, List list, List list2, boolean z, boolean z2, boolean z3, int i, String str4, Function1 function1, Function1 function12, Function1 function13, Function1 function14, c1.b_2 fieldState, int i2) {
        this.modifier = modifier2;
        this.title = str;
        this.subtitle = str2;
        this.hint = str3;
        this.items = list;
        this.selectedItems = list2;
        this.isSelected = z;
        this.isEnabled = z2;
        this.isExpanded = z3;
        this.maxCount = i;
        this.label = str4;
        this.onItemClick = function1;
        this.onToggle = function12;
        this.onRemove = function13;
        this.onLongClick = function14;
        this.fieldState = fieldState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second invoke argument is ignored; cityPicker always receives g3_2.a(1), whatever
        // flags the caller supplied.
        CityPickerComponents.cityPicker(this.modifier, this.title, this.subtitle, this.hint, this.items, this.selectedItems, this.isSelected, this.isEnabled, this.isExpanded, this.maxCount, this.label, this.onItemClick, this.onToggle, this.onRemove, this.onLongClick, this.fieldState, (p1.o_2) obj, g3_2.a(1));
        return Unit.INSTANCE;
    }
}
