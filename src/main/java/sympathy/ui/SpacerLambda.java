package sympathy.ui;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

public final class SpacerLambda implements en.n_2 {
    public final float spacing;

    /**
     * The int is discarded. The composable always gets the fixed 1.
     */
    public SpacerLambda(int i, float spacing) {
        this.spacing = spacing;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        ((Integer) obj2).getClass();
        SympathyBadgesKt.SympathyBadge(this.spacing, composer, g3_2.a(1));
        return Unit.a;
    }
}
