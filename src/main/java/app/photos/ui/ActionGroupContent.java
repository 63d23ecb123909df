/*
 * Wraps five callbacks and an enabled flag as a composable lambda. Each invoke casts its first
 * argument to Composer and forwards the stored values, in constructor order, to
 * UploadAgreementsScreen.showAgreements.
 */
package app.photos.ui;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ActionGroupContent implements kotlin.jvm.functions.Function2 {
    public final boolean $isEnabled;
    public final Function0 $onFifth;
    public final Function0 $onFirst;
    public final Function0 $onFourth;
    public final Function0 $onSecond;
    public final Function0 $onThird;

    /**
     * The parameter order here matches the order in which invoke forwards the values, so keep the
     * two aligned when adding or moving a callback.
     */
    public ActionGroupContent(boolean isEnabled, Function0 onFirst, Function0 onSecond, Function0 onThird, Function0 onFourth, Function0 onFifth, int changed) {
        this.$isEnabled = isEnabled;
        this.$onFirst = onFirst;
        this.$onSecond = onSecond;
        this.$onThird = onThird;
        this.$onFourth = onFourth;
        this.$onFifth = onFifth;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The flags are always built from the constant 1 rather than from changedArg, which invoke
        // does not read.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(1);
        UploadAgreementsScreen.showAgreements(this.$isEnabled, this.$onFirst, this.$onSecond, this.$onThird, this.$onFourth, this.$onFifth, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
