/*
 * Function2 that draws CityPickerComponents.closeButton with the label and click action captured
 * at construction, using the incoming Composer and changed flags from updateChangedFlags(1).
 */
package app.ui.textfield;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ActionRowContent implements Function2 {
    public final String label;
    public final Function0 onClick;

    public ActionRowContent(String str, Function0 function0, int i) {
        this.label = str;
        this.onClick = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CityPickerComponents.closeButton(this.label, this.onClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
