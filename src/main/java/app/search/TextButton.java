/*
 * Replays SearchLocationCardKt.SelectedCityChip for the stored text and click action, taking the
 * composer from invoke's first argument and returning Unit.
 */
package app.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class TextButton implements kotlin.jvm.functions.Function2 {
    public final String text;
    public final Function0 onClick;

    public TextButton(String text, Function0 onClick, int changed) {
        this.text = text;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object object1, Object object2) {
        Composer composer = (Composer) object1;
        Integer depth = (Integer) object2;

        // The flag word is always updateChangedFlags(1); neither the constructor's changed value
        // nor object2 reaches the chip.
        SearchLocationCardKt.SelectedCityChip(this.text, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
