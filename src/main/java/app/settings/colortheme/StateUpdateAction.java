/*
 * Selection action for one color theme: it writes the theme into the captured state holder and
 * then reports the same theme through the onSelect callback.
 */
package app.settings.colortheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.d2_2;

public final class StateUpdateAction implements Function0 {
    public final ColorTheme item;
    public final Function1 onSelect;
    public final d2_2 selectedState;

    public StateUpdateAction(ColorTheme colorTheme, Function1 function1, d2_2 mutableState) {
        this.item = colorTheme;
        this.onSelect = function1;
        this.selectedState = mutableState;
    }

    @Override
    public final Object invoke() {
        d2_2 mutableState = this.selectedState;
        ColorTheme colorTheme = this.item;
        // setValue runs before onSelect, so the state holder and the callback get the same theme
        // object in that order.
        mutableState.setValue(colorTheme);
        this.onSelect.invoke(colorTheme);
        return Unit.INSTANCE;
    }
}
