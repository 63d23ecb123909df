package app.superlike2;

import kotlin.Unit;
import androidx.compose.runtime.g3_2;

public final class IconLambda implements en.n_2 {
    public final g2.h_2 modifier;

    public IconLambda(g2.h_2 modifier, int i) {
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int intValue = ((Integer) obj2).intValue();
        // Flags are always built from the constant 1; the constructor's int never reaches
        // drawLikeIcon.
        int updateChangedFlags = g3_2.a(1);
        SearchLikeIcon.drawLikeIcon(this.modifier, composer, updateChangedFlags);
        return Unit.a;
    }
}
