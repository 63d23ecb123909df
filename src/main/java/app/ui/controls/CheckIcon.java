/*
 * Picks a painter and tint for q3_2.a from two flags. radio chooses circle-radio drawables over
 * checkbox ones, and checked chooses the checked or selected drawable. The tint is j1_2.i when
 * checked, otherwise the v3_gray700 color resource.
 */
package app.ui.controls;

import app.layout.i3_2;

import app.sheet.q3_2;

import kotlin.Unit;

import mint.dating.R;

import app.graphics.layer.j1_2;

import androidx.compose.runtime.o_2;

public final class CheckIcon implements en.n_2 {
    public final boolean radio;
    public final boolean checked;

    public CheckIcon(boolean radio, boolean checked) {
        this.radio = radio;
        this.checked = checked;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        s2.b_2 painterResource;
        long color;
        o_2 composer = (o_2) obj;
        int changed = (Integer) obj2;
        if (composer.w(changed & 1, (changed & 3) != 2)) {
            boolean radio = this.radio;
            boolean checked = this.checked;
            // Each branch brackets its resource lookup between Y with its own constant key and S;
            // radio false with checked true ends with ic_checkbox_selected.
            if (radio) {
                composer.Y(-942357271);
                painterResource = n3.c_2.a(checked ? R.drawable.ic_circle_radio_checked : R.drawable.ic_circle_radio_unchecked, 0, composer);
                composer.S();
            } else {
                composer.Y(-942117424);
                painterResource = n3.c_2.a(checked ? R.drawable.ic_checkbox_selected : R.drawable.ic_checkbox_unchecked, 0, composer);
                composer.S();
            }
            // The checked branch calls S right after Y and only then reads j1_2.i, while the
            // unchecked branch reads the color resource between Y and S.
            if (checked) {
                composer.Y(-1415853128);
                composer.S();
                color = j1_2.i;
            } else {
                composer.Y(-1415851698);
                color = n3.a_2.a(R.color.v3_gray700, composer);
                composer.S();
            }
            q3_2.a(painterResource, null, i3_2.k(g2.h_2.a_2.b, 24), color, composer, 440, 0);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
