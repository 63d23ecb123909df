/*
 * Restart callback that calls PhotosFragment.drawItem again with the captured text, price style,
 * modifier, content, changed flags and defaults mask.
 */
package app.ui4;

import en.n_2;

import g2.h_2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import s3.c3_2;

import app.search.ui.i_2;

public final class ComposeBlockA implements n_2 {
    public final int $$changed;
    public final int $$default;
    public final i_2 $content;
    public final c3_2 $price;
    public final h_2 $modifier;
    public final String $text;

    public ComposeBlockA(String $text, c3_2 $price, h_2 $modifier, i_2 $content, int $$changed, int $$default) {
        this.$text = $text;
        this.$price = $price;
        this.$modifier = $modifier;
        this.$content = $content;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    public final Object invoke(Object composer, Object obj1) {
        // g3_2.a receives $$changed with bit 0 set, so for example 6 becomes 7. The second invoke
        // argument is ignored.
        PhotosFragment.drawItem(this.$text, this.$price, this.$modifier, this.$content, (o_2) composer, g3_2.a(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
