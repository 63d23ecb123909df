/*
 * Restart callback that calls PhotosFragment.drawHeader again with the captured text, $startFrom,
 * price style, size and modifier.
 */
package app.ui4;

import en.n_2;

import g2.h_2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import s3.c3_2;

public final class ComposeBlockC implements n_2 {
    public final int $$changed;
    public final c3_2 $price;
    public final float $size;
    public final int $startFrom;
    public final h_2 $modifier;
    public final String $text;

    public ComposeBlockC(String $text, int $startFrom, c3_2 $price, float $size, h_2 $modifier, int $$changed) {
        this.$text = $text;
        this.$startFrom = $startFrom;
        this.$price = $price;
        this.$size = $size;
        this.$modifier = $modifier;
        this.$$changed = $$changed;
    }

    public final Object invoke(Object composer, Object obj1) {
        // The changed flags get bit 0 set before g3_2.a, so 2 becomes 3. No defaults mask is
        // passed, and obj1 is ignored.
        PhotosFragment.drawHeader(this.$text, this.$startFrom, this.$price, this.$size, this.$modifier, (o_2) composer, g3_2.a(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
