/*
 * Content function for a CheckBoxWidget. When composer.w accepts the flag word, it builds a style
 * from the themed checkbox color and passes it, together with a composable wrapping
 * CheckBoxWidget.CheckBoxContent, to p1.z_2.a. Otherwise it calls composer.P.
 */
package app.listeners2;

import kotlin.Unit;

import androidx.compose.runtime.c3_2;
import androidx.compose.runtime.o_2;

import theming.ThemeUtils;

import app.theme.AppThemes;
import app.theme.ThemeColors;

import ru.dalmenix.search2.widgets.CheckBoxWidget;

public final class CheckBoxContent implements en.n_2 {
    public final CheckBoxWidget checkBox;

    public CheckBoxContent(CheckBoxWidget checkBox) {
        this.checkBox = checkBox;
    }

    public Object invoke(Object object, Object object2) {
        o_2 composer = (o_2) object;
        int i = (int) (Object) object2;
        int defaultSize = CheckBoxWidget.DEFAULT_SIZE;
        // For example, flags 2 pass (0, false) to composer.w, and flags 1 pass (1, true).
        if (composer.w(i & 1, (i & 3) != 2)) {
            p1.p0_2 contentLocal = i1.r0_2.a_5;
            // The value read through AppThemes.shapeSmall must be a ThemeColors instance, or the
            // cast throws ClassCastException.
            c3_2 style = ThemeUtils.styleFor(((ThemeColors) composer.r(AppThemes.shapeSmall)).checkBoxColor, contentLocal);
            // The inner lambda captures this local rather than the enclosing object.
            CheckBoxWidget checkBox = this.checkBox;
            // The inner lambda forwards its own composer and change flags to CheckBoxContent;
            // z1.j_2.c also receives a fixed integer and the outer composer.
            p1.z_2.a(style,
                    z1.j_2.c(560253068, composer,
                    (en.n_2<o_2, Integer, Unit>) (composer1, changed) -> CheckBoxWidget.CheckBoxContent(checkBox, composer1, changed)), composer, 56);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
