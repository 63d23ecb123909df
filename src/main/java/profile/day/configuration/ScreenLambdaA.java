package profile.day.configuration;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.ChangedFlags;

/**
 * Replays BillSummary with the three stored ints; the fourth constructor int is not kept.
 */
public final class ScreenLambdaA implements Function2 {

    public final int scrollPosition;
    public final int itemCount;
    public final int selectedIndex;

    public ScreenLambdaA(int i2, int i3, int i4, int i5) {
        this.scrollPosition = i2;
        this.itemCount = i3;
        this.selectedIndex = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // obj2 must be a non-null Integer, but its value is ignored; g3_2.a always gets 1.
        BillSummaryKt.BillSummary(scrollPosition, itemCount, selectedIndex, (Composer) obj, ChangedFlags.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
