/*
 * Calls WriteMeScreenKt.showSectionTitle with a captured resource id, text, colour value and
 * modifier, using the composer passed in.
 */
package writeme;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.o_2;

public final class TextContentLambda implements kotlin.jvm.functions.Function2 {
    public final int titleRes;
    public final String text;
    public final long color;
    public final g2.h_2 modifier;

    /**
     * The trailing int argument is not stored.
     */
    public TextContentLambda(int i, String str, long j, g2.h_2 modifier2, int i2) {
        this.titleRes = i;
        this.text = str;
        this.color = j;
        this.modifier = modifier2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        ((Integer) obj2).getClass();
        // The flags are always the result of updateChangedFlags(1), independent of any constructor
        // argument.
        int a = RecomposeScopeImplKt.updateChangedFlags(1);
        WriteMeScreenKt.showSectionTitle(this.titleRes, this.text, this.color, this.modifier, composer, a);
        return Unit.INSTANCE;
    }
}
