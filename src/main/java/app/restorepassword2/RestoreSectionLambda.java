/*
 * One class serves two drawings, chosen by variant. The first constructor sets variant 0 and keeps
 * a RestoreSectionState and a click callback, which invoke forwards to
 * RestorePasswordComposablesKt.RestoreSection. The second constructor sets variant 1 and keeps an
 * s3.b_2 text and an optional subtitle, which invoke draws itself in a hand-built layout node.
 * first and second are untyped and are cast back in invoke according to variant, so each
 * constructor's pairing of types must be kept.
 */
package app.restorepassword2;

import app.theme.AppThemes;
import app.theme.CustomTypography;
import app.theme.ThemeColors;
import app.widgets.VerticalGap;

import h3.e0_2$a;

import app.layout.i3_2;

import app.sheet.nd_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.s4_2;
import androidx.compose.runtime.x4_2;

import s3.c3_2;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordComposablesKt;

public final class RestoreSectionLambda implements en.n_2 {
    /**
     * This is 0 or 1 as set by the constructors. Any value other than 0 takes the text and
     * subtitle branch.
     */
    public final int variant;
    /**
     * Holds a RestoreSectionState when variant is 0 and an s3.b_2 text otherwise. second likewise
     * holds a Function0 or a String.
     */
    public final Object first;
    public final Object second;

    public RestoreSectionLambda(RestoreSectionState state, Function0 onClick, int i) {
        this.variant = 0;
        this.first = state;
        this.second = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                RestoreSectionState state = (RestoreSectionState) this.first;
                Function0 onClick = (Function0) this.second;
                p1.o_2 composer = (p1.o_2) obj;
                // This branch has no composer.w gate and does not read the second invoke argument;
                // changed is always built from 1.
                RestorePasswordComposablesKt.RestoreSection(state, onClick, composer, g3_2.a(1));
                return Unit.INSTANCE;
            }
            default: {
                s3.b_2 text = (s3.b_2) this.first;
                String subtitle = (String) this.second;
                p1.o_2 composer = (p1.o_2) obj;
                int changed = (Integer) obj2;
                // The body runs only when composer.w returns true. Its second argument is false
                // when changed's two low bits are exactly 2.
                if (composer.w(changed & 1, (changed & 3) != 2)) {
                    g2.h_2 fillWidth = i3_2.d(g2.h_2.a_2.b, 1.0F);
                    float padding = 16;
                    // The 16 is passed twice to i0.r2_2.g after i3_2.d has been applied with 1.0F.
                    g2.h_2 paddedModifier = i0.r2_2.g(fillWidth, padding, padding);
                    i0.c0_2 measurePolicy = i0.a0_2.a(i0.f_2.c, g2.b_2.a_2.n, composer, 48);
                    int keyHash = Long.hashCode(composer.q());
                    p1.x2_2 localMap = composer.u();
                    g2.h_2 materializedModifier = g2.g_2.c(paddedModifier, composer);
                    e0_2$a nodeFactory = h3.g_2.a_2.b_5;
                    // A null from composer.l leads to hp.e0_2.d and a thrown NullPointerException
                    // before the node is started.
                    if (composer.l() == null) {
                        hp.e0_2.d();
                        throw null;
                    }
                    composer.M();
                    if (composer.h()) {
                        composer.O(nodeFactory);
                    } else {
                        composer.v();
                    }
                    // Writes go in the same fixed order as the other hand-built nodes, ending with
                    // the materialized modifier.
                    x4_2.b(h3.g_2.a_2.f_4, measurePolicy, composer);
                    x4_2.b(h3.g_2.a_2.e_4, localMap, composer);
                    x4_2.b(h3.g_2.a_2.g, Integer.valueOf(keyHash), composer);
                    x4_2.a(composer, h3.g_2.a_2.h);
                    x4_2.b(h3.g_2.a_2.d_4, materializedModifier, composer);
                    s4_2 colorsLocal = AppThemes.colors;
                    // Colors and typography are read through composer.r from AppThemes and cast.
                    // The heading uses textPrimary with the heading style.
                    long textColor = ((ThemeColors) composer.r(colorsLocal)).textPrimary;
                    s4_2 typographyLocal = AppThemes.typography;
                    c3_2 headingStyle = ((CustomTypography) composer.r(typographyLocal)).heading;
                    // The heading has no modifier and the fixed alignment code 3.
                    nd_2.c(text, null, textColor, 0L, null, 0L, new d4.h_2(3), 0L, 0, false, 0, 0, null, null, headingStyle, composer, 0, 0,
                            130554);
                    // composer.Y gets key 358213219 for a null subtitle and 358213220 otherwise,
                    // and both branches end with composer.S. Only the second branch draws a
                    // VerticalGap of 4 and the subtitle in subheading style.
                    if (subtitle == null) {
                        composer.Y(358213219);
                        composer.S();
                    } else {
                        composer.Y(358213220);
                        VerticalGap.Draw(4, composer, 6);
                        // textPrimary is read again here rather than reusing textColor, and the
                        // value is the same.
                        long subtitleColor = ((ThemeColors) composer.r(colorsLocal)).textPrimary;
                        c3_2 subheadingStyle = ((CustomTypography) composer.r(typographyLocal)).subheading;
                        nd_2.b(subtitle, null, subtitleColor, 0L, null, 0L, null, new d4.h_2(3), 0L, 0, false, 0, 0, null, subheadingStyle, composer,
                                0, 0, 65018);
                        composer.S();
                    }
                    // This pairs with composer.M and closes the node after the heading and the
                    // optional subtitle.
                    composer.z();
                } else {
                    // This branch runs when composer.w returned false: nothing is drawn and
                    // composer.P is called.
                    composer.P();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Sets variant 1, so invoke casts first to s3.b_2 and second to String. A null subtitle is
     * allowed and only skips the subtitle part.
     */
    public RestoreSectionLambda(s3.b_2 text, String subtitle) {
        this.variant = 1;
        this.first = text;
        this.second = subtitle;
    }
}
