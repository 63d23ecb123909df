package app.profile.photocard;

import app.menubar.MenuActionLambda;

import en.n_2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

public final class PhotoPromptGauge implements n_2 {

    public final float fraction;
    public final MenuActionLambda gauge;

    public PhotoPromptGauge(float fraction, MenuActionLambda gauge, int drawableRes) {
        this.fraction = fraction;
        this.gauge = gauge;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        p1.o_2 composer2 = (p1.o_2) composer;
        ((Integer) changed).intValue();
        // A fixed 1 is passed to g3_2.a whatever changed holds; changed is only cast, so a
        // non-Integer throws.
        int changed2 = g3_2.a(1);

        ProfileRowKt.ChevronRow(fraction, gauge, composer2, changed2);
        return Unit.INSTANCE;
    }
}
