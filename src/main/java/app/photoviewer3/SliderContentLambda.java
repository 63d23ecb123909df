package app.photoviewer3;

import en.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

/**
 * Holds one HeartButton call's arguments so the call can be replayed with the same values.
 */
public final class SliderContentLambda implements n_2 {
    public final float value;
    public final g2.h_2 modifier;
    public final Function0 onClick;
    public final int changed;
    public final int defaultFlags;

    public SliderContentLambda(float f, g2.h_2 modifier2, Function0 function0, int i, int i2) {
        this.value = f;
        this.modifier = modifier2;
        this.onClick = function0;
        this.changed = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on in the stored changed flags. defaultFlags goes through untouched.
        int a = g3_2.a(this.changed | 1);
        HeartButtonKt.HeartButton(this.value, this.modifier, this.onClick, composer, a, this.defaultFlags);
        return Unit.a;
    }
}
