/*
 * Composable lambda that shows the like-limit dialog with two stored callbacks and a stored int.
 */
package app.ui.photoviewer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class FixedArgContent implements Function2 {

    public final Function0 first;
    public final Function0 second;
    public final int flags;

    /**
     * The second int becomes flags and is given to the dialog as its second argument, ahead of the
     * two callbacks.
     */
    public FixedArgContent(int i, int i2, Function0 function0, Function0 function02) {

        this.first = function0;
        this.second = function02;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object composable, Object number) {
        Composer composer = (Composer) composable;
        ((Integer) number).getClass();
        // The int argument is only null-checked. The dialog always gets RecomposeScopeImplKt.updateChangedFlags(1).
        int changedFluft = RecomposeScopeImplKt.updateChangedFlags(1);
        // The order is the changed mask first, then flags, first and second, and finally the
        // Composer.
        PhotoLikeLimitDialog.showLikeLimitDialog(changedFluft, this.flags, this.first, this.second, composer);
        return Unit.INSTANCE;
    }
}
