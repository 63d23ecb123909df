/*
 * A no-argument function reporting whether count, fixed at construction, is above zero: 0 and
 * negative values give false.
 */
package app.filepreview;

import kotlin.jvm.functions.Function0;

public final class PositiveCountPredicate implements Function0 {
    public final int count;

    public PositiveCountPredicate(int count) {
        this.count = count;
    }

    @Override
    public final Object invoke() {
        ln.k_2<Object>[] delegatedProperties = FilesSelectFragment.$$delegatedProperties;
        return this.count > 0;
    }
}
