package app.photoviewer3;

import en.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class ControlContentLambda implements n_2 {
    public final boolean enabled;
    public final float value;
    public final g2.h_2 modifier;
    public final Function0 onClick;

    public ControlContentLambda(boolean z, float f, g2.h_2 modifier2, Function0 function0, int i) {
        this.enabled = z;
        this.value = f;
        this.modifier = modifier2;
        this.onClick = function0;
    }

    /**
     * The flags passed on are built from 1 alone. No constructor int reaches WowButton.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        ((Integer) obj2).getClass();
        int a = g3_2.a(1);
        WowButtonKt.WowButton(this.enabled, this.value, this.modifier, this.onClick, composer, a);
        return Unit.a;
    }
}
