/*
 * Composable callback with two modes set by the constructor. The first constructor (mode 0) draws
 * a PhotosFragment title from an int, a style and a height. The second (mode 1) calls
 * DialogFunctions.ScreenWidthPadding with a height and an i_2 value. Depending on mode, $argument
 * holds the style or the i_2 value, and $title holds the title int or the flags value.
 */
package app.ui4;

import app.dialog3.DialogFunctions;

import en.n_2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import s3.c3_2;

import app.search.ui.i_2;

public final class ComposeBlockB implements n_2 {
    public final Object $argument;
    public final int $title;
    public final float $wormsHeight;
    public final int switch_field;

    public ComposeBlockB(int $title, c3_2 $style, float $wormsHeight) {
        this.switch_field = 0;
        this.$title = $title;
        this.$argument = $style;
        this.$wormsHeight = $wormsHeight;
    }

    public final Object invoke(Object composer, Object obj1) {
        if (this.switch_field != 0) {
            // In mode 1, $title serves as the changed flags, with bit 0 forced on.
            DialogFunctions.ScreenWidthPadding(this.$wormsHeight, (i_2) this.$argument, (o_2) composer, g3_2.a(this.$title | 1));
            return Unit.INSTANCE;
        }
        o_2 composer2 = (o_2) composer;
        // Mode 0 reads obj1 as a flags int and draws only when composer.w(flags & 1, (flags & 3)
        // != 2) returns true; otherwise it calls P. For example, flags 3 passes 1 and true.
        if (composer2.w(((Integer) obj1).intValue() & 1, (((Integer) obj1).intValue() & 3) != 2)) {
            PhotosFragment.drawTitle(this.$title, (c3_2) this.$argument, this.$wormsHeight, composer2, 0);
        } else {
            composer2.P();
        }
        return Unit.INSTANCE;
    }

    public ComposeBlockB(float $wormsHeight, i_2 $button, int $title) {
        this.switch_field = 1;
        this.$wormsHeight = $wormsHeight;
        this.$argument = $button;
        this.$title = $title;
    }
}
