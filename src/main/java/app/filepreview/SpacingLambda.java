/*
 * Calls FilesSelectFragment.CountBadge again with the stored count and spacing whenever it is
 * invoked with a composer.
 */
package app.filepreview;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SpacingLambda implements kotlin.jvm.functions.Function2 {
    public final FilesSelectFragment screen;
    public final int count;
    public final float spacing;
    public final int flags;

    public SpacingLambda(FilesSelectFragment screen, int count, float spacing, int flags) {
        this.screen = screen;
        this.count = count;
        this.spacing = spacing;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object num) {
        p1.o_2 composer = (p1.o_2) obj;
        ((Integer) num).getClass();
        ln.k_2<Object>[] delegatedProperties = FilesSelectFragment.$$delegatedProperties;
        // Unlike the sheet lambdas, this one folds the stored flags into the changed value; flags
        // | 1 sets the lowest bit, so flags 6 becomes 7.
        int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        screen.CountBadge(count, spacing, composer, changed);
        return Unit.INSTANCE;
    }
}
