/*
 * A Compose restart lambda that holds the arguments of one WowRatingLayout.ratingSecondaryButton
 * call and repeats it with the Composer passed to invoke.
 */
package app.ui.photoviewer;

import kotlin.jvm.functions.Function2;

import app.layout.w2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.search.ui.i_2;

public final class ContentVariantB implements Function2 {
    public final Function0 content;
    public final float alpha;
    public final w2_2 colors;
    public final i_2 modifier;
    public final int changed;

    /**
     * The stored values never change, so every replay draws the secondary button with the same
     * content, alpha, colors and modifier.
     */
    public ContentVariantB(Function0 function0, float f, w2_2 colors, i_2 composableLambda, int i) {
        this.content = function0;
        this.alpha = f;
        this.colors = colors;
        this.modifier = composableLambda;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composable, Object number) {
        Composer composer = (Composer) composable;
        ((Integer) number).getClass();
        // The int argument is only null-checked. The stored changed value, with bit 0 forced on,
        // goes through updateChangedFlags so the button is recomposed instead of skipped.
        int changedFluft = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        WowRatingLayout.ratingSecondaryButton(this.content, this.alpha, this.colors, this.modifier, composer, changedFluft);
        return Unit.INSTANCE;
    }
}
