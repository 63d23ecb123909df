/*
 * Composable content for a percentage block. It emits one layout node that holds a localized label
 * with a weight of 1 and the value text, then makes a q6_2.c call with fraction and a colour
 * chosen from percent. The node is opened with startReusableNode, created or reused, and given its
 * measure policy, locals, key hash and modifier before its children are emitted.
 */
package app.profile.photocard;

import androidx.compose.runtime.Composer;

import app.theme.AppThemes;
import app.theme.CustomTypography;
import app.theme.ThemeColors;
import app.theme.ThemeDefaults;

import kotlin.jvm.functions.Function2;

import f8.a1_2;

import h3.e0_2$a;

import converter.e0_2;

import app.layout.b2_2;
import app.layout.b3_2;
import app.layout.d3_2;
import app.layout.i3_2;
import app.layout.r2_2;

import app.sheet.nd_2;
import app.sheet.q6_2;

import kotlin.Unit;

import androidx.compose.runtime.s4_2;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.x4_2;

public final class PhotoPercentContent implements Function2 {

    public final int percent;
    public final float fraction;

    public PhotoPercentContent(int percent, float fraction) {
        this.fraction = fraction;
        this.percent = percent;
    }

    @Override
    public final Object invoke(Object composer, Object changedInt) {
        Composer composer2 = (Composer) composer;
        int changed = ((Integer) changedInt).intValue();
        if (composer2.shouldExecute((changed & 3) != 2, changed & 1)) {
            androidx.compose.ui.Modifier modifier = r2_2.j(i3_2.d(androidx.compose.ui.Modifier.Companion, 1.0f), 0.0f, 0.0f, 0.0f, 12, 7);

            d3_2 measurePolicy = b3_2.a(i0.f_2.a, g2.b_2.a_2.j, composer2, 0);

            // Long.hashCode folds the 64-bit composite key hash into an int as (int)(v ^ (v >>>
            // 32)), which is the value written to the node below.
            int compositionId = Long.hashCode(composer2.getCompositeKeyHashCode());
            CompositionLocalMap locals = composer2.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier composedModifier = g2.g_2.c(modifier, composer2);

            e0_2$a factory = h3.g_2.a_2.b_5;

            if (composer2.getApplier() == null) e0_2.d();
            composer2.startReusableNode();
            // A new node is created only while the composer is inserting. On recomposition the
            // existing node is reused, and the x4_2.b writes then update its properties.
            if (composer2.getInserting()) {
                composer2.createNode(factory);
            } else {
                composer2.useNode();
            }

            x4_2.b(h3.g_2.a_2.f_4, measurePolicy, composer2);
            x4_2.b(h3.g_2.a_2.e_4, locals, composer2);
            Integer rowCompositionId = Integer.valueOf(compositionId);
            x4_2.b(h3.g_2.a_2.g, rowCompositionId, composer2);
            x4_2.a(composer2, h3.g_2.a_2.h);
            x4_2.b(h3.g_2.a_2.d_4, composedModifier, composer2);

            int percentRes = mint.dating.R.string.user_profile_character_block_percent;
            String percentSymbol = a1_2.c(percentRes, composer2);

            if (!(1.0f > 0.0)) {
                j0.a_2.a("invalid weight; must be greater than zero");
            }
            b2_2 textWeight = new b2_2(1.0f, true);
            s4_2 typographyLocal = AppThemes.shapeMedium;
            s4_2 colorsLocal = AppThemes.shapeSmall;

            nd_2.b(percentSymbol, textWeight, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((CustomTypography) composer2.consume(typographyLocal)).text16, composer2, 0, 0, 65532);

            // This is plain concatenation: a percent of 42 gives "42%", and values below 0 or
            // above 100 are shown as they are.
            String valueText = percent + "%";
            nd_2.b(valueText, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((CustomTypography) composer2.consume(typographyLocal)).text16M, composer2, 0, 0, 65534);
            composer2.endNode();

            androidx.compose.ui.Modifier barModifier = i3_2.e(i3_2.d(androidx.compose.ui.Modifier.Companion, 1.0f), 4);

            long progressColor;
            // Thresholds: 33 or below uses fillColor, 34 to 80 uses ThemeDefaults.defaultColor,
            // and 81 or above uses emptyColor. For example, 80 falls in the middle band and 81 in
            // the last.
            if (percent <= 33) {
                // Each branch opens its own replace group with a distinct key, so the slot table
                // stays consistent when percent moves between bands.
                composer2.startReplaceGroup(-18212452);
                progressColor = ((ThemeColors) composer2.consume(colorsLocal)).fillColor;
                composer2.endReplaceGroup();
            } else if (percent <= 80) {
                composer2.startReplaceGroup(-18210121);
                // This group is empty because the branch reads a constant rather than a
                // composition local.
                composer2.endReplaceGroup();
                progressColor = ThemeDefaults.defaultColor;
            } else {
                composer2.startReplaceGroup(-18208288);
                progressColor = ((ThemeColors) composer2.consume(colorsLocal)).emptyColor;
                composer2.endReplaceGroup();
            }

            long trackColor = ((ThemeColors) composer2.consume(colorsLocal)).trackColor;

            // fraction is passed unchanged and is never checked against percent, so a caller must
            // keep the two consistent if both describe the same value.
            q6_2.c(fraction, 1, 48, 0, progressColor, trackColor, barModifier, composer2);
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
