package app.ui.textfield;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;

public final class ActionRowContent implements en.n_2 {
    public final String label;
    public final Function0 onClick;

    public ActionRowContent(String str, Function0 function0, int i) {
        this.label = str;
        this.onClick = function0;
    }

    /**
     * Draws closeButton from label and onClick with a fixed flag of 1. The obj2 argument is
     * ignored.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        CityPickerComponents.closeButton(this.label, this.onClick, (p1.o_2) obj, g3_2.a(1));
        return Unit.a;
    }
}
