package app.ui.actions;

import kotlin.Unit;

import app.comments.StatusComposables;

import buttons.ButtonsViewModel;

/**
 * Kind 0 draws ScreenHostContent.Content for a ButtonsViewModel target; any other kind draws
 * LoadingIndicator, so the target must then be a g2.h_2.
 */
public final class PairedEffectHandler implements en.n_2 {
    public final int kind;
    public final Object target;

    /**
     * Only i2 selects the branch; i is not stored.
     */
    public PairedEffectHandler(int i, int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Object obj3 = this.target;
        switch (i) {
            case 0:
                ((Number) obj2).intValue();
                ScreenHostContent.Content((ButtonsViewModel) obj3, (p1.o_2) obj, p1.g3_2.a(1));
                return Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                StatusComposables.LoadingIndicator((g2.h_2) obj3, (p1.o_2) obj, p1.g3_2.a(1));
                return Unit.INSTANCE;
        }
    }
}
