/*
 * Composable lambda that renders HeaderBackgroundImageKt2.HeaderBackgroundImage from a captured
 * layer, shape, modifier and a fourth untyped object. It passes on the composer it is given with
 * the flag value g3_2.a(1).
 */
package app.headerbackground;

import en.n_2;

import kotlin.Unit;

import app.graphics.layer.x1_2;

import androidx.compose.runtime.g3_2;

public final class ProfileContent implements n_2 {
    public final x1_2 f$0;
    public final r0.f_2 f$1;
    public final g2.h_2 f$2;
    public final Object f$3;

    /**
     * The trailing int is dropped, and obj is passed through untyped as the fourth argument.
     */
    public ProfileContent(x1_2 layer, r0.f_2 shape, g2.h_2 modifier, Object obj, int i) {
        this.f$0 = layer;
        this.f$1 = shape;
        this.f$2 = modifier;
        this.f$3 = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        ((Integer) obj2).intValue();
        HeaderBackgroundImageKt2.HeaderBackgroundImage(this.f$0, this.f$1, this.f$2, this.f$3, composer, g3_2.a(1));
        return Unit.INSTANCE;
    }
}
