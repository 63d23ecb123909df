/*
 * Composable lambda that holds five callbacks and passes them, in constructor order, to
 * AddPhotosScreenKt.AddPhotosContent on each call. The flags it passes are built from the constant
 * 1; the composer comes from the first argument and the second argument is not read.
 */
package app.photos.ui;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class FiveActionRow implements kotlin.jvm.functions.Function2 {
    public final Function0 onFifth;
    public final Function0 onFirst;
    public final Function0 onFourth;
    public final Function0 onSecond;
    public final Function0 onThird;

    /**
     * The constructor parameters and the forwarded arguments share the same first-to-fifth order;
     * keep them aligned when adding a callback.
     */
    public FiveActionRow(Function0 onFirst, Function0 onSecond, Function0 onThird, Function0 onFourth, Function0 onFifth, int changed) {
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onFourth = onFourth;
        this.onFifth = onFifth;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(1);
        AddPhotosScreenKt.AddPhotosContent(this.onFirst, this.onSecond, this.onThird, this.onFourth, this.onFifth, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
