/*
 * Calls WriteMeScreenKt.showCard with a captured modifier and content lambda, using the composer
 * passed in. It forwards the adjusted changed flags and the untouched defaultFlags.
 */
package writeme;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.o_2;

import app.search.ui.i_2;

public final class ContentWrapperLambda implements kotlin.jvm.functions.Function2 {
    public final g2.h_2 modifier;
    public final i_2 content;
    public final int changed;
    public final int defaultFlags;

    public ContentWrapperLambda(g2.h_2 modifier2, i_2 composableLambda, int i, int i2) {
        this.modifier = modifier2;
        this.content = composableLambda;
        this.changed = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        ((Integer) obj2).getClass();
        // The lowest bit is set on the stored changed value, so 2 becomes 3. defaultFlags is
        // passed through as stored.
        int a = RecomposeScopeImplKt.updateChangedFlags(1 | this.changed);
        WriteMeScreenKt.showCard(this.modifier, this.content, composer, a, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
