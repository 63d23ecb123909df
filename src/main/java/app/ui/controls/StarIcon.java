/*
 * Picks a painter and tint for q3_2.a from starred. true uses ic_star with the theme's
 * starSelectedColor, and false uses icn_star_outline with starUnselectedColor, both read from
 * AppThemes.localThemeColors. The value 48 goes through i3_2.k for the modifier.
 */
package app.ui.controls;

import app.theme.AppThemes;
import app.theme.ThemeColors;

import app.layout.i3_2;

import app.sheet.q3_2;

import kotlin.Unit;

import mint.dating.R;

import androidx.compose.runtime.o_2;

public final class StarIcon implements en.n_2 {
    public final boolean starred;

    public StarIcon(boolean starred) {
        this.starred = starred;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        long color;
        o_2 composer = (o_2) obj;
        int changed = (Integer) obj2;
        if (composer.w(changed & 1, (changed & 3) != 2)) {
            boolean starred = this.starred;
            s2.b_2 painterResource = n3.c_2.a(starred ? R.drawable.ic_star : R.drawable.icn_star_outline, 0, composer);
            // Each color branch reads the theme between Y and S with its own constant key, so
            // starred decides which bracket runs.
            if (starred) {
                composer.Y(258063449);
                color = ((ThemeColors) composer.r(AppThemes.localThemeColors)).starSelectedColor;
                composer.S();
            } else {
                composer.Y(258065302);
                color = ((ThemeColors) composer.r(AppThemes.localThemeColors)).starUnselectedColor;
                composer.S();
            }
            q3_2.a(painterResource, null, i3_2.k(g2.h_2.a_2.b, 48), color, composer, 440, 0);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
