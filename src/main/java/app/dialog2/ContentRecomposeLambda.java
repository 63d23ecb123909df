/*
 * Calls fragment.drawContent with the composer and p1.g3_2.a(1), ignoring the incoming integer
 * apart from a null check, and returns Unit.
 */
package app.dialog2;

import kotlin.Unit;

public final class ContentRecomposeLambda implements en.n_2 {
    public final RateAppStarsFragment fragment;
    /**
     * The int argument is not stored; only the fragment is kept.
     */
    public ContentRecomposeLambda(RateAppStarsFragment fragment, int i) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2)obj;
        ((Integer)obj2).getClass();
        ln.k_2<Object>[] delegates = RateAppStarsFragment.delegates;
        int i2 = p1.g3_2.a(1);
        this.fragment.drawContent(i2, composer);
        Unit unit_1 = Unit.INSTANCE;
        return unit_1;
    }
}
