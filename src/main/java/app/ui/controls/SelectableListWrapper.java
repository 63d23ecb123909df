/*
 * Replays a RangeSlider call as a Function2. It keeps items, a modifier, an enabled flag,
 * selected, two callbacks and two masks. Each invoke passes them with the received composer to
 * RangeSlider.RangeSlider, and it only unboxes the incoming changed value.
 */
package app.ui.controls;

import kn.e_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class SelectableListWrapper implements en.n_2 {
    public final e_2 items;
    public final g2.h_2 modifier;
    public final boolean enabled;
    public final e_2 selected;
    public final Function1 onSelect;
    public final Function1 onValueChange;
    public final int changedMask;
    public final int defaultMask;

    public SelectableListWrapper(e_2 items, g2.h_2 modifier, boolean enabled, e_2 selected, Function1 onSelect, Function1 onValueChange, int changedMask, int defaultMask) {
        this.items = items;
        this.modifier = modifier;
        this.enabled = enabled;
        this.selected = selected;
        this.onSelect = onSelect;
        this.onValueChange = onValueChange;
        this.changedMask = changedMask;
        this.defaultMask = defaultMask;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        o_2 composer2 = (o_2) composer;
        ((Integer) changed).getClass();
        // changedMask always has bit 0 set before g3_2.a, so a changedMask of 6 becomes 7, while
        // defaultMask goes through untouched.
        RangeSlider.RangeSlider(this.items, this.modifier, this.enabled, this.selected, this.onSelect, this.onValueChange, composer2, g3_2.a(this.changedMask | 1), this.defaultMask);
        return Unit.INSTANCE;
    }
}
