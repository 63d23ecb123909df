/*
 * Draws a comment-count block in Compose. It is a column backed by the theme's countBackground
 * colour, holding the icn_24_comments drawable tinted countIcon and text derived from commentCount
 * in countStyle and the countText colour. Bit 1 of defaults swaps the passed modifier for the
 * Modifier companion. The arguments and the modifier and count checks feed a mask that decides
 * between the body and the P call, and the arguments are captured at the end.
 */
package app.comment

import app.theme.AppThemes
import app.theme.CustomTypography
import app.theme.ThemeColors
import app.layout.i3_2
import app.sheet.nd_2
import app.sheet.q3_2
import mint.dating.R
import app.graphics.layer.j2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.x4_2

fun commentCountRow(commentCount: Int, changed: Int, defaults: Int, modifier: androidx.compose.ui.Modifier, composer: Composer) {
    var composer = composer
    composer = composer.j(-326771751)
    val modifierDefault = defaults and 1
    val modifierChanged: Int
    var mod: androidx.compose.ui.Modifier
    // Modifier bits are 6 when defaulted, otherwise 4 if composer.X returns true, else 2. The
    // count then adds 32 if composer.e returns true, else 16.
    if (modifierDefault != 0) {
        modifierChanged = changed or 6
        mod = modifier
    } else {
        mod = modifier
        modifierChanged = (if (composer.X(modifier)) 4 else 2) or changed
    }
    val realChanged = modifierChanged or if (composer.e(commentCount)) 32 else 16
    // Example: changed 0, X false and e false give 2 or 16 = 18. 18 and 0x13 is 18, so the second
    // argument is false.
    if (composer.w(realChanged and 1, (realChanged and 0x13) != 18)) {
        val companion = androidx.compose.ui.Modifier.a_2.b
        // mod becomes the companion only inside this branch. In the P branch it keeps the passed
        // modifier, and that is the value captured at the end.
        if (modifierDefault != 0) {
            mod = companion
        }
        val sized = i3_2.e(i3_2.d(mod, 1f), 158f)
        val colorsLocal = AppThemes.LocalColors
        val modifierBackground = a0.o_2.b(sized, (composer.r(colorsLocal) as ThemeColors).countBackground, j2_2.a)
        val columnPolicy = i0.a0_2.a(i0.f_2.e, g2.b_2.a_2.n, composer, 54)
        val keyHash = composer.q().hashCode()
        val localMap = composer.u()
        val materialized = g2.g_2.c(modifierBackground, composer)
        val constructor = h3.g_2.a_2.b_5
        if (composer.l() == null) {
            hp.e0_2.d()
        }
        // Centered column with the comment icon and the count text
        composer.M()
        if (composer.h()) {
            composer.O(constructor)
        } else {
            composer.v()
        }
        x4_2.b(h3.g_2.a_2.f_4, columnPolicy, composer)
        x4_2.b(h3.g_2.a_2.e_4, localMap, composer)
        x4_2.b(h3.g_2.a_2.g, keyHash, composer)
        x4_2.a(composer, h3.g_2.a_2.h)
        x4_2.b(h3.g_2.a_2.d_4, materialized, composer)
        q3_2.a(n3.c_2.a(R.drawable.icn_24_comments, 0, composer), null, i3_2.k(companion, 48f), (composer.r(colorsLocal) as ThemeColors).countIcon, composer,
                440, 0)
        val countText = hs.n0_2.b(companion, 8f, composer, commentCount, composer)
        val countStyle = (composer.r(AppThemes.LocalTypography) as CustomTypography).countStyle
        nd_2.b(countText, null, (composer.r(colorsLocal) as ThemeColors).countText, 0L, null, 0L, null, d4.h_2(3), 0L, 0, false, 0, 0, null, countStyle,
                composer, 0, 0, 65018)
        composer.z()
    } else {
        composer.P()
    }
    val end = composer.m()
    // IndexedComposable gets the original changed and defaults, not realChanged, along with the
    // resolved mod.
    end?.let {
        it.d = IndexedComposable(commentCount, changed, defaults, mod)
    }
}
