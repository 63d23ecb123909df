/*
 * Function2 that calls FeedUtils.showItemList with the stored DialogVariant, spacing, r3_2, z1.i_2
 * lambda and the given composer, then returns Unit.
 */
package app.dialog3;

import app.ui.r3_2;

import kotlin.Unit;

import dialog.DialogVariant;

import app.compose2.FeedUtils;

import androidx.compose.runtime.g3_2;

public final class SpacedContent
implements en.n_2 {

    public final DialogVariant state;
    public final float spacing;
    public final r3_2 theme;
    public final z1.i_2 modifier;

    public SpacedContent(
            DialogVariant dialogState,
            float v,
            r3_2 scrollState,
            z1.i_2 composableLambda,
            int n)
    {
        super();
        state = dialogState;
        spacing = v;
        theme = scrollState;
        modifier = composableLambda;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        final p1.o_2 composer = (p1.o_2) object;
        ((Integer)object2).intValue();
        // The flags are fixed: 1 | 3072 is 3073, passed through g3_2.a. The incoming int is
        // unboxed but ignored, so it throws only if it is null or not an Integer.
        final int n = g3_2.a(1 | 3072);
        FeedUtils.showItemList(this.state, this.spacing, this.theme, this.modifier, composer, n);
        return Unit.INSTANCE;
    }
}
