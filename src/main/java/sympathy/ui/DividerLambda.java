package sympathy.ui;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

public final class DividerLambda implements en.n_2 {
    public final float width;
    public final int color;
    public final boolean isVisible;

    /**
     * The trailing flags are not stored. The composable always receives the fixed 1, whatever the
     * caller passed.
     */
    public DividerLambda(float width, int color, boolean isVisible, int flags) {
        this.width = width;
        this.color = color;
        this.isVisible = isVisible;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        ((Integer) obj2).getClass();
        SympathyBadgesKt.SympathyActionButton(this.width, this.color, this.isVisible, composer, g3_2.a(1));
        return Unit.a;
    }
}
