/*
 * Returns, as a Float, kn.k_2.k applied to 1 minus the absolute value of (k() minus startPage)
 * plus l(), with bounds 0 and 1. For example, k() equal to startPage and l() of 0.25 passes in
 * 0.75.
 */
package photoviewer3;

import kotlin.jvm.functions.Function0;

public final class PageAlphaFunction implements Function0 {
    public final o0.y0_2 pagerState;
    public final int startPage;

    public PageAlphaFunction(o0.y0_2 layoutMetrics, int i) {
        this.pagerState = layoutMetrics;
        this.startPage = i;
    }

    @Override
    public final Object invoke() {
        return Float.valueOf(kn.k_2.k(1.0f - Math.abs((((float) (this.pagerState.k() - this.startPage)) + this.pagerState.l())), 0.0f, 1.0f));
    }
}
