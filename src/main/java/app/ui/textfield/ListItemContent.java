/*
 * Function2 that captures every argument of CityPickerComponents.cityForm, plus two flag ints, and
 * replays them on each invoke with the incoming Composer.
 */
package app.ui.textfield;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;

public final class ListItemContent implements en.n_2 {
    public final String title;
    public final String subtitle;
    public final String hint;
    public final List items;
    public final boolean isSelected;
    public final boolean isEnabled;
    public final boolean isVisible;
    public final String label;
    public final Function1 onItemClick;
    public final Function1 onToggle;
    public final Function1 onRemove;
    public final c1.b_2 fieldState;
    public final int flags;
    public final int defaultFlags;

    /**
     * invoke forwards the fields by position, so swapping two same-typed parameters here, such as
     * the three Function1 callbacks, would compile but pass them to the wrong slots of cityForm.
     */
    public ListItemContent(String str, String str2, String str3, List list, boolean z, boolean z2, boolean z3, String str4, Function1 function1, Function1 function12, Function1 function13, c1.b_2 fieldState, int i, int i2) {
        this.title = str;
        this.subtitle = str2;
        this.hint = str3;
        this.items = list;
        this.isSelected = z;
        this.isEnabled = z2;
        this.isVisible = z3;
        this.label = str4;
        this.onItemClick = function1;
        this.onToggle = function12;
        this.onRemove = function13;
        this.fieldState = fieldState;
        this.flags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // flags has bit 0 forced on before g3_2.a, while defaultFlags goes through g3_2.a as it
        // is; for example, flags 4 becomes 5.
        CityPickerComponents.cityForm(this.title, this.subtitle, this.hint, this.items, this.isSelected, this.isEnabled, this.isVisible, this.label, this.onItemClick, this.onToggle, this.onRemove, this.fieldState, (p1.o_2) obj, g3_2.a(this.flags | 1), g3_2.a(this.defaultFlags));
        return Unit.INSTANCE;
    }
}
