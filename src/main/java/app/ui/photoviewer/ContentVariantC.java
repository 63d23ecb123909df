/*
 * Restart lambda for WowRatingLayout.wowRatingContent. It holds the kind, the Function1 and the
 * three Function0 arguments, and repeats the call with the supplied Composer.
 */
package app.ui.photoviewer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ContentVariantC implements Function2 {
    /**
     * Passed straight through as the first argument of wowRatingContent and not read here.
     */
    public final int kind;
    public final Function1 onChange;
    public final Function0 leading;
    public final Function0 trailing;
    public final Function0 action;

    public ContentVariantC(int i, Function1 function1, Function0 function0, Function0 function02, Function0 function03, int i2) {
        this.kind = i;
        this.onChange = function1;
        this.leading = function0;
        this.trailing = function02;
        this.action = function03;
    }

    @Override
    public final Object invoke(Object composable, Object number) {
        Composer composer = (Composer) composable;
        ((Integer) number).getClass();
        // The flags come from the constant 3079 rather than a stored value, so each replay passes
        // the same mask whatever int the caller gave. That int is only null-checked.
        int changedFluft = RecomposeScopeImplKt.updateChangedFlags(3079);
        WowRatingLayout.wowRatingContent(this.kind, this.onChange, this.leading, this.trailing, this.action, composer, changedFluft);
        return Unit.INSTANCE;
    }
}
