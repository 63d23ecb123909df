/*
 * Two-argument callback with two bodies chosen by id. Id 0 takes a composer and an Integer of
 * change flags, then either draws the grey copy icon at size 24, tinted with the theme's iconTint,
 * or calls composer.P. Any other id builds a two-element array from a scope and an s3.c0_2 value
 * and returns the result of be.w1_2.a on it.
 */
package app.restorepassword2;

import app.theme.AppThemes;
import app.theme.ThemeColors;

import app.layout.i3_2;

import app.sheet.q3_2;

import kotlin.Unit;

public final class CopyIconOrTextContent implements en.n_2 {
    // Selects which of the shared lambda bodies runs.
    public final int id;

    public CopyIconOrTextContent(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.id) {
            case 0:
                {
                    p1.o_2 composer = (p1.o_2) first;
                    int changed = (Integer) second;
                    // The second argument of w is false only when the two low bits equal 2:
                    // changed = 2 gives false, while 0 or 3 gives true. When w returns false, P
                    // runs and nothing is drawn.
                    if (composer.w(changed & 1, (changed & 3) != 2)) {
                        s2.b_2 painter = n3.c_2.a(mint.dating.R.drawable.icn_sm_copy_grey, 0, composer);
                        long tint = ((ThemeColors) composer.r(AppThemes.shapeSmall)).iconTint;
                        q3_2.a(painter, null, i3_2.k(g2.h_2.a_2.b, 24), tint, composer, 440, 0);
                    } else {
                        composer.P();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Slot 0 takes value.a as is; slot 1 takes the result of s3.g2_2.a on the
                    // selection b, wrapped in s3.l_2, for the given scope.
                    Object[] saved = new Object[2];
                    d2.y_2 scope = (d2.y_2) first;
                    s3.c0_2 value = (s3.c0_2) second;
                    saved[0] = value.a;
                    d2.w_2 rangeSaver = s3.g2_2.a_5;
                    int selection = value.b;
                    saved[1] = s3.g2_2.a(new s3.l_2(selection), s3.o2_2.b, scope);
                    return be.w1_2.a(saved);
                }
        }
    }
}
