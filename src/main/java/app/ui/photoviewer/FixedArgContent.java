package app.ui.photoviewer;

import en.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

/**
 * Shows the like-limit dialog with the flags and two callbacks given at construction.
 */
public final class FixedArgContent implements n_2 {

    public final Function0 first;
    public final Function0 second;
    public final int flags;

    public FixedArgContent(int i, int i2, Function0 function0, Function0 function02) {

        this.first = function0;
        this.second = function02;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object composable, Object number) {
        o_2 composer = (o_2) composable;
        ((Integer) number).getClass();
        // The int argument is only null-checked. The dialog always gets g3_2.a(1).
        int changedFluft = g3_2.a(1);
        PhotoLikeLimitDialog.showLikeLimitDialog(changedFluft, this.flags, this.first, this.second, composer);
        return Unit.INSTANCE;
    }
}
