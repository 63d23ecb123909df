/*
 * Holds the arguments of one BillSummaryKt.BillRow call and replays them, with the invoking
 * Composer, each time invoke runs.
 */
package profile.day.configuration;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TagAction implements Function2 {
    public final boolean enabled;
    public final int count;
    public final String tag;
    public final int rowFlags;
    public final int extraFlags;

    /**
     * Fields are assigned out of parameter order: i2 becomes count and i3 becomes rowFlags, while
     * extraFlags passes to BillRow untouched.
     */
    public TagAction(boolean z, int i2, int i3, String str, int i4) {
        tag = str;
        count = i2;
        enabled = z;
        rowFlags = i3;
        extraFlags = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // Only rowFlags gets its lowest bit set, e.g. 0 becomes 1.
        BillSummaryKt.BillRow(tag, count, enabled, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(rowFlags | 1), extraFlags);
        return Unit.INSTANCE;
    }
}
