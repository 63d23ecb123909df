/*
 * Draws one of two restore-password composables, chosen by the kind that each constructor fixes.
 * The state constructor sets kind 0 and forwards state, validity and handler to ReceiveCallScreen.
 * The (flag, title, subtitle) constructor sets kind 1 and builds a full-width row with a title, a
 * subtitle and a right chevron icon. The fields first and second hold different types for each
 * kind, so invoke casts them according to kind. In kind 1 the texts are either stacked in a column
 * or laid out inline, with the subtitle and chevron in an inner row after the title.
 */
package app.restorepassword2;

import converter.ComposeIllegalState;

import gaps.WidthGapKt;

import app.layout.b3_2;
import app.layout.d3_2;
import app.layout.e3_2;
import app.layout.i3_2;

import app.sheet.nd_2;
import app.sheet.q3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.s4_2;
import androidx.compose.runtime.x4_2;

import ru.dalmenix.search2.activities.restorepassword2.ReceiveCallScreenKt;

import s3.c3_2;

import app.theme.AppThemes;
import app.theme.CustomTypography;
import app.theme.ThemeColors;

import app.ui.button.ComposeUpdater;

public final class RestoreItemLambda implements en.n_2 {
    // 0: receive call screen, 1: title/subtitle row with chevron
    public final int kind;
    /**
     * Holds a RestorePasswordUiState for kind 0 and the title String for kind 1.
     */
    public final Object first;
    /**
     * For kind 0 this is the validity passed to ReceiveCallScreen; for kind 1 it forces the
     * stacked layout when true.
     */
    public final boolean flag;
    /**
     * Holds the Function1 event handler for kind 0 and the subtitle String for kind 1.
     */
    public final Object second;

    public RestoreItemLambda(RestorePasswordUiState state, boolean isValid, Function1 onEvent, int changed) {
        kind = 0;
        first = state;
        flag = isValid;
        second = onEvent;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    RestorePasswordUiState state = (RestorePasswordUiState) first;
                    Function1 onEvent = (Function1) second;
                    p1.o_2 composer = (p1.o_2) composerArg;
                    // Kind 0 does not read changedArg and always passes g3_2.a(1) as flags.
                    int updatedChanged = g3_2.a(1);
                    ReceiveCallScreenKt.ReceiveCallScreen(state, flag, onEvent, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
            default:
                {
                    String title = (String) first;
                    String subtitle = (String) second;
                    p1.o_2 composer = (p1.o_2) composerArg;
                    int changed = (Integer) changedArg;
                    // When changedArg's low two bits equal 2, composer.w gets false as its second
                    // argument. The row is built only if composer.w returns true, otherwise
                    // composer.P is called and nothing else runs.
                    if (composer.w(changed & 1, (changed & 3) != 2)) {
                        g2.h_2.a_2 modifier = g2.h_2.a_2.b;
                        g2.h_2 rowModifier = i0.r2_2.g(i3_2.d(modifier, 1.0F), 16, 12);
                        i0.f_2.e_2 rowArrangement = i0.f_2.a;
                        g2.d_2.b_2 verticalAlignment = g2.b_2.a_2.k;
                        // The outer row, the column and the inner row follow the same sequence.
                        // First the policy is computed, composer.q() is hashed and composer.u() is
                        // read, and the modifier is passed through g2.g_2.c. Then composer.l() is
                        // checked for null, composer.M() is called, and composer.h() chooses
                        // between composer.O(constructor) and composer.v(). Last, the policy,
                        // local map, key hash and modifier are set.
                        d3_2 rowPolicy = b3_2.a(rowArrangement, verticalAlignment, composer, 48);
                        int keyHash = Long.hashCode(composer.q());
                        p1.x2_2 localMap = composer.u();
                        g2.h_2 rowMaterialized = g2.g_2.c(rowModifier, composer);
                        h3.e0_2.a constructor = h3.g_2.a_2.b_5;
                        // If composer.l() is null, ComposeIllegalState.invalidApplier is called
                        // and the branch ends in a throw, so none of the node setup below runs.
                        if (composer.l() == null) {
                            ComposeIllegalState.invalidApplier();
                            throw null;
                        }
                        composer.M();
                        if (composer.h()) {
                            composer.O(constructor);
                        } else {
                            composer.v();
                        }
                        // The four setter objects fetched here are reused for the nested column or
                        // inner row further down.
                        h3.g_2.a_2.c setMeasurePolicy = h3.g_2.a_2.f_4;
                        x4_2.b(setMeasurePolicy, rowPolicy, composer);
                        h3.g_2.a_2.e setLocalMap = h3.g_2.a_2.e_4;
                        x4_2.b(setLocalMap, localMap, composer);
                        Integer boxedKeyHash = keyHash;
                        h3.g_2.a_2.b setKeyHash = h3.g_2.a_2.g;
                        x4_2.b(setKeyHash, boxedKeyHash, composer);
                        h3.g_2.a_2.a keyHashApplier = h3.g_2.a_2.h;
                        // The outer row sets the key hash with x4_2.b followed by x4_2.a, while
                        // the nested nodes do it through ComposeUpdater.setCompositeKeyHash with
                        // the same setter and applier.
                        x4_2.a(composer, keyHashApplier);
                        h3.g_2.a_2.d setModifier = h3.g_2.a_2.d_4;
                        x4_2.b(setModifier, rowMaterialized, composer);
                        // Stacked layout is forced by the flag, otherwise chosen by the theme
                        boolean stacked;
                        // Each branch calls composer.Y with its own key and a matching composer.S;
                        // in the theme branch isCompactScreen is read between them. Example: flag
                        // false on a screen where isCompactScreen returns true still gives stacked
                        // true.
                        if (flag) {
                            composer.Y(-961568439);
                            composer.S();
                            stacked = true;
                        } else {
                            composer.Y(-1693585720);
                            stacked = AppThemes.isCompactScreen(composer);
                            composer.S();
                        }
                        if (stacked) {
                            composer.Y(-961496136);
                            // Stacked layout: the texts are emitted between the column's setup and
                            // composer.z(), while the 4-unit WidthGap and the chevron come after
                            // that call, next to the column in the outer row.
                            g2.h_2 columnModifier = e3_2.b(modifier, 1.0F);
                            i0.c0_2 columnPolicy = i0.a0_2.a(i0.f_2.g(8), g2.b_2.a_2.m, composer, 6);
                            int columnKeyHash = Long.hashCode(composer.q());
                            p1.x2_2 columnLocalMap = composer.u();
                            g2.h_2 columnMaterialized = g2.g_2.c(columnModifier, composer);
                            if (composer.l() == null) {
                                ComposeIllegalState.invalidApplier();
                                throw null;
                            }
                            composer.M();
                            if (composer.h()) {
                                composer.O(constructor);
                            } else {
                                composer.v();
                            }
                            x4_2.b(setMeasurePolicy, columnPolicy, composer);
                            x4_2.b(setLocalMap, columnLocalMap, composer);
                            ComposeUpdater.setCompositeKeyHash(columnKeyHash, composer, setKeyHash, composer,
                                    keyHashApplier);
                            x4_2.b(setModifier, columnMaterialized, composer);
                            s4_2 colorsLocal = AppThemes.LocalColors;
                            long titleColor = ((ThemeColors) composer.r(colorsLocal)).textPrimary;
                            s4_2 typographyLocal = AppThemes.LocalTypography;
                            // Both texts take their color from LocalColors textPrimary; the title
                            // uses the typography's title style and the subtitle its description
                            // style.
                            nd_2.b(title, null, titleColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                    ((CustomTypography) composer.r(typographyLocal)).title, composer, 0, 0, 65530);
                            nd_2.b(subtitle, null, ((ThemeColors) composer.r(colorsLocal)).textPrimary, 0L, null, 0L,
                                    null, null, 0L, 2, false, 2, 0, null,
                                    ((CustomTypography) composer.r(typographyLocal)).description, composer, 0, 3120,
                                    55290);
                            composer.z();
                            WidthGapKt.WidthGap(4, composer, 6);
                            // The chevron is the ic_chevron_right_20 drawable tinted with
                            // iconSecondary and sized with i3_2.k(modifier, 20), and it is drawn
                            // the same way in both layouts.
                            s2.b_2 chevron = n3.c_2.a(mint.dating.R.drawable.ic_chevron_right_20, 0, composer);
                            long chevronTint = ((ThemeColors) composer.r(colorsLocal)).iconSecondary;
                            q3_2.a(chevron, null, i3_2.k(modifier, 20), chevronTint, composer, 440, 0);
                            composer.S();
                        } else {
                            composer.Y(-960376757);
                            // Inline layout: the title sits directly in the outer row with
                            // e3_2.b(modifier, 1.0F), followed by an 8-unit WidthGap and an inner
                            // row that holds the subtitle, a 4-unit gap and the chevron.
                            g2.h_2 titleModifier = e3_2.b(modifier, 1.0F);
                            s4_2 colorsLocal = AppThemes.LocalColors;
                            long titleColor = ((ThemeColors) composer.r(colorsLocal)).textPrimary;
                            s4_2 typographyLocal = AppThemes.LocalTypography;
                            nd_2.b(title, titleModifier, titleColor, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                                    ((CustomTypography) composer.r(typographyLocal)).title, composer, 0, 3120, 55288);
                            WidthGapKt.WidthGap(8, composer, 6);
                            // The inner row reuses the outer row's arrangement and vertical
                            // alignment but starts from the plain modifier, not a full-width one.
                            d3_2 innerRowPolicy = b3_2.a(rowArrangement, verticalAlignment, composer, 48);
                            int innerKeyHash = Long.hashCode(composer.q());
                            p1.x2_2 innerLocalMap = composer.u();
                            g2.h_2 innerMaterialized = g2.g_2.c(modifier, composer);
                            if (composer.l() == null) {
                                ComposeIllegalState.invalidApplier();
                                throw null;
                            }
                            composer.M();
                            if (composer.h()) {
                                composer.O(constructor);
                            } else {
                                composer.v();
                            }
                            x4_2.b(setMeasurePolicy, innerRowPolicy, composer);
                            x4_2.b(setLocalMap, innerLocalMap, composer);
                            ComposeUpdater.setCompositeKeyHash(innerKeyHash, composer, setKeyHash, composer,
                                    keyHashApplier);
                            x4_2.b(setModifier, innerMaterialized, composer);
                            long subtitleColor = ((ThemeColors) composer.r(colorsLocal)).textPrimary;
                            c3_2 subtitleStyle = ((CustomTypography) composer.r(typographyLocal)).description;
                            nd_2.b(subtitle, null, subtitleColor, 0L, null, 0L, null, new d4.h_2(6), 0L, 2, false, 1,
                                    0, null, subtitleStyle, composer, 0, 3120, 54778);
                            WidthGapKt.WidthGap(4, composer, 6);
                            s2.b_2 chevron = n3.c_2.a(mint.dating.R.drawable.ic_chevron_right_20, 0, composer);
                            long chevronTint = ((ThemeColors) composer.r(colorsLocal)).iconSecondary;
                            q3_2.a(chevron, null, i3_2.k(modifier, 20), chevronTint, composer, 440, 0);
                            // This composer.z() pairs with the inner row's composer.M(), and the
                            // composer.S() after it pairs with the branch's composer.Y(); the
                            // outer row's composer.M() is matched by the composer.z() below, which
                            // both branches reach.
                            composer.z();
                            composer.S();
                        }
                        composer.z();
                    } else {
                        composer.P();
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    public RestoreItemLambda(boolean flag, String title, String subtitle) {
        kind = 1;
        this.flag = flag;
        first = title;
        second = subtitle;
    }
}
