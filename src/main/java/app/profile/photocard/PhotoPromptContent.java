/*
 * Composable content for a photo prompt. One layout node holds a localized prompt line, a
 * Divider.render call and a percentage label, and a localized hint follows outside that node. The
 * prompt string is chosen by fraction, and the label is derived from fraction times 100. The node
 * is opened, created or reused, and given its policy, locals, key hash and modifier the same way
 * as in PhotoPercentContent.
 */
package app.profile.photocard;

import androidx.compose.runtime.Composer;

import app.theme.AppThemes;
import app.theme.CustomTypography;
import app.theme.ThemeColors;
import app.util.Divider;

import kotlin.jvm.functions.Function2;

import f8.a1_2;

import h3.e0_2$a;

import converter.e0_2;

import app.layout.b2_2;
import app.layout.b3_2;
import app.layout.d3_2;
import app.layout.i3_2;

import app.sheet.nd_2;

import kotlin.Unit;

import androidx.compose.runtime.r2_2;
import androidx.compose.runtime.s4_2;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.x4_2;

import s3.c3_2;

public final class PhotoPromptContent implements Function2 {

    public final float fraction;

    public PhotoPromptContent(float fraction) {
        this.fraction = fraction;
    }

    @Override
    public final Object invoke(Object composer, Object changedInt) {
        Composer composer2 = (Composer) composer;
        int changed = ((Integer) changedInt).intValue();
        if (composer2.shouldExecute((changed & 3) != 2, changed & 1)) {
            d3_2 measurePolicy = b3_2.a(i0.f_2.a, g2.b_2.a_2.k, composer2, 48);

            int compositionId = Long.hashCode(composer2.getCompositeKeyHashCode());
            CompositionLocalMap locals = composer2.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier modifier = g2.g_2.c(androidx.compose.ui.Modifier.Companion, composer2);

            e0_2$a factory = h3.g_2.a_2.b_5;

            if (composer2.getApplier() == null) e0_2.d();
            composer2.startReusableNode();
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
            x4_2.b(h3.g_2.a_2.d_4, modifier, composer2);

            float fraction = this.fraction;
            // The check is strictly greater than 0.2. A fraction of 0.25 selects add_photo_two,
            // while 0.2 itself and anything below select add_photo_one.
            int promptText = (fraction > 0.2f) ? mint.dating.R.string.user_profile_character_block_add_photo_two : mint.dating.R.string.user_profile_character_block_add_photo_one;
            String prompt = a1_2.c(promptText, composer2);

            if (!(1.0f > 0.0)) {
                j0.a_2.a("invalid weight; must be greater than zero");
            }
            b2_2 labelLayout = new b2_2(1.0f, false);
            s4_2 typographyLocal = AppThemes.shapeMedium;
            // The prompt's text16 style passes through withDefaultTextStyle, whereas the hint
            // further down takes text16 directly.
            c3_2 promptStyle = AppThemes.withDefaultTextStyle(((CustomTypography) composer2.consume(typographyLocal)).text16);
            w3.Composer promptWeight = w3.Composer.l;
            s4_2 colorsLocal = AppThemes.shapeSmall;

            // The prompt uses the theme textColor and promptWeight, while the percent and hint
            // lines below use hintColor.
            nd_2.b(prompt, labelLayout, ((ThemeColors) composer2.consume(colorsLocal)).textColor, 0L, promptWeight, 0L, null, null, 0L, 0, false, 0, 0, null, promptStyle, composer2, 196608, 0, 65496);

            Divider.render(i3_2.n(androidx.compose.ui.Modifier.Companion, 4), composer2);

            // A fraction of 0.5 scales to 50.0 before gn.a_2.b produces the int that is combined
            // with "+" and "%" for the label.
            int percent = gn.a_2.b(fraction * 100);
            String percentText = r2_2.a(percent, "+", "%");
            c3_2 percentStyle = AppThemes.withDefaultTextStyle(((CustomTypography) composer2.consume(typographyLocal)).text14);
            nd_2.b(percentText, null, ((ThemeColors) composer2.consume(colorsLocal)).hintColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, percentStyle, composer2, 0, 0, 65530);
            // Closing the node here places the hint below outside it, as the node's sibling rather
            // than its child.
            composer2.endNode();

            int hintRes = mint.dating.R.string.user_profile_character_block_add_photo_hint;
            String hint = a1_2.c(hintRes, composer2);
            c3_2 hintStyle = ((CustomTypography) composer2.consume(typographyLocal)).text16;
            nd_2.b(hint, null, ((ThemeColors) composer2.consume(colorsLocal)).hintColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle, composer2, 0, 0, 65530);
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
