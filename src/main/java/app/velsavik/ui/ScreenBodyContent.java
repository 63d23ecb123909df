/*
 * Holds a modifier, a u2_2 value, an s2_2 value, a click handler, a composable content lambda and
 * two int flag words. On invoke it forwards all of them, with the given Composer, to
 * VelsaVikCardKt.VelsaVikCard and returns Unit.
 */
package app.velsavik.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.layout.u2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.graphics.layer.s2_2;

/**
 * Restart lambda that calls VelsaVikCard again with the arguments captured at construction.
 */
public final class ScreenBodyContent implements Function2 {
    public final Modifier modifier;
    public final u2_2 composition;
    public final s2_2 scope;
    public final Function0 onClick;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl content;
    public final int changedBits;
    public final int flagBits;

    public ScreenBodyContent(
            Modifier modifier2,
            u2_2 composeShape,
            s2_2 iconResource,
            Function0 function0,
            androidx.compose.runtime.internal.ComposableLambdaImpl composableLambda,
            int i,
            int i2
    ) {
        this.modifier = modifier2;
        this.composition = composeShape;
        this.scope = iconResource;
        this.onClick = function0;
        this.content = composableLambda;
        // The constructor's i goes to flagBits and i2 goes to changedBits. Swapping them would
        // change the flags the card receives when it runs again.
        this.flagBits = i;
        this.changedBits = i2;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        // Only flagBits goes through updateChangedFlags, after its lowest bit is set; for flagBits
        // 4 the input is 5. changedBits is passed as is.
        int intValue = RecomposeScopeImplKt.updateChangedFlags(this.flagBits | 1);
        VelsaVikCardKt.VelsaVikCard(
                this.modifier,
                this.composition,
                this.scope,
                this.onClick,
                this.content,
                (Composer) composer,
                intValue,
                this.changedBits
        );
        return Unit.INSTANCE;
    }
}
