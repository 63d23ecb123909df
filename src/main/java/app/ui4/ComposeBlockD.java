/*
 * Callback that redraws PhotosFragment.drawTitle with the captured title int, price style and
 * height.
 */
package app.ui4;

import en.n_2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import s3.c3_2;

public final class ComposeBlockD implements n_2 {
    public final c3_2 $price;
    public final int $title;
    public final float $wormsHeight;

    /**
     * The $$changed argument is not stored, and invoke always passes g3_2.a(1).
     */
    public ComposeBlockD(int $title, c3_2 $price, float $wormsHeight, int $$changed) {
        this.$title = $title;
        this.$price = $price;
        this.$wormsHeight = $wormsHeight;
    }

    public final Object invoke(Object composer, Object obj1) {
        PhotosFragment.drawTitle(this.$title, this.$price, this.$wormsHeight, (o_2) composer, g3_2.a(1));
        return Unit.INSTANCE;
    }
}
