/*
 * Composable lambda that forwards its stored text, resource value, modifier, enabled flag and
 * click callback to ServiceCardsKt.ServiceCoinRow.
 */
package app.compose4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;

public final class SectionHeaderBlock implements en.n_2 {
    public final String text;
    public final int resId;
    public final g2.h_2 modifier;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changedFlags;
    public final int defaultFlags;

    public SectionHeaderBlock(String text, int resId, g2.h_2 modifier, boolean enabled, Function0 onClick, int changedFlags, int defaultFlags) {
        this.text = text;
        this.resId = resId;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The lowest bit is ORed into changedFlags before g3_2.a, so 6 becomes 7 and 7 stays 7.
        // defaultFlags passes unchanged, and changedArg is never read.
        ServiceCardsKt.ServiceCoinRow(this.text, this.resId, this.modifier, this.enabled, this.onClick, (p1.o_2) composerArg, g3_2.a(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
