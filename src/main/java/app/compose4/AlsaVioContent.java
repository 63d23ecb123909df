/*
 * Slider setting row: inside an outer node it opens an inner node with the title and subtitle,
 * then adds a 12-unit VerticalSpacer and the slider emitted by m9_2.e. Bounds, callbacks and three
 * state holders are fixed at construction, and the float state supplies the slider's current value
 * on each call. The remembered drag and release handlers both receive the same three states, so
 * they share one dragging flag, one raw position and one last reported step.
 */
package app.compose4;

import app.theme.CustomTypography;
import app.theme.Palette;
import app.theme.ThemeLocals;

import app.ui.compose.AgeGroupButtonsKt;

import h3.e0_2$a;
import h3.g_2$a_2$a;
import h3.g_2$a_2$b;
import h3.g_2$a_2$c;
import h3.g_2$a_2$d;
import h3.g_2$a_2$e;

import app.layout.b3_2;
import app.layout.d3_2;
import app.layout.i3_2;
import app.layout.r2_2;

import app.sheet.m9_2;
import app.sheet.nd_2;
import app.sheet.z0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.a2_2;
import androidx.compose.runtime.b2_2;
import androidx.compose.runtime.d2_2;
import p1.o_2$a_2$a;
import androidx.compose.runtime.x2_2;
import androidx.compose.runtime.x4_2;

public final class AlsaVioContent implements en.n_2 {
    public final boolean enabled;
    public final int count;
    public final int minValue;
    public final int maxValue;
    public final Function1 onValueChange;
    public final Function1 onCommit;
    public final String title;
    public final String subtitle;
    /**
     * Holds the raw float slider position; it is read for the slider value and handed to both
     * handlers as their float state.
     */
    public final a2_2 state;
    /**
     * Handed to both handlers as their dragging flag.
     */
    public final d2_2 sliderState;
    /**
     * Handed to both handlers as the int state that keeps the last reported step.
     */
    public final b2_2 colors;

    public AlsaVioContent(boolean enabled, int count, int minValue, int maxValue, Function1 onValueChange, Function1 onCommit, String title, String subtitle, a2_2 state, d2_2 state2, b2_2 mutableIntState) {
        this.enabled = enabled;
        this.count = count;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.onValueChange = onValueChange;
        this.onCommit = onCommit;
        this.title = title;
        this.subtitle = subtitle;
        this.state = state;
        this.sliderState = state2;
        this.colors = mutableIntState;
    }

    @Override
    public final Object invoke(Object c, Object o2) {
        p1.o_2 composer = (p1.o_2) c;
        int changed = (Integer) o2;
        // The body runs only when w(...) returns true; its second argument is false only when the
        // low two bits of changed are exactly 2 (2 gives false, 0 or 3 give true). Otherwise P()
        // is called.
        if (composer.w(changed & 1, (changed & 3) != 2)) {
            g2.h_2.a_2 modifierCompanion = g2.h_2.a_2.b;
            g2.h_2 fillMaxWidthModifier = i3_2.d(modifierCompanion, 1.0F);
            // 16 is the padding value given to both r2_2 calls and also the HorizontalSpacer width
            // between title and subtitle.
            float dpMargin = 16;
            g2.h_2 paddedModifier = r2_2.j(r2_2.h(dpMargin, 0.0F, 2, fillMaxWidthModifier), 0.0F, dpMargin, 0.0F, 8, 5);
            i0.c0_2 measurePolicy = i0.a0_2.a(i0.f_2.c, g2.b_2.a_2.m, composer, 0);
            int compositeKeyHash = Long.hashCode(composer.q());
            x2_2 currentCompositionLocalMap = composer.u();
            g2.h_2 materializedModifier = g2.g_2.c(paddedModifier, composer);
            h3.g_2.B1.getClass();
            e0_2$a composeNodeFactory = h3.g_2.a_2.b_5;
            // Each node opening requires l() to be non-null; otherwise hp.e0_2.d() runs and the
            // method throws.
            if (composer.l() == null) {
                hp.e0_2.d();
                throw null;
            }
            composer.M();
            // h() picks O(composeNodeFactory) or v(); the setter calls after it run on both paths.
            if (composer.h()) {
                composer.O(composeNodeFactory);
            } else {
                composer.v();
            }
            g_2$a_2$c setMeasurePolicy = h3.g_2.a_2.f_4;
            x4_2.b(setMeasurePolicy, measurePolicy, composer);
            g_2$a_2$e setLocalMap = h3.g_2.a_2.e_4;
            x4_2.b(setLocalMap, currentCompositionLocalMap, composer);
            Integer boxedKeyHash = compositeKeyHash;
            g_2$a_2$b setCompositeKeyHash = h3.g_2.a_2.g;
            x4_2.b(setCompositeKeyHash, boxedKeyHash, composer);
            g_2$a_2$a initialize = h3.g_2.a_2.h;
            x4_2.a(composer, initialize);
            g_2$a_2$d setModifier = h3.g_2.a_2.d_4;
            x4_2.b(setModifier, materializedModifier, composer);
            g2.h_2 fillMaxWidthModifier2 = i3_2.d(modifierCompanion, 1.0F);
            d3_2 measurePolicy2 = b3_2.a(i0.f_2.a, g2.b_2.a_2.k, composer, 48);
            int compositeKeyHash2 = Long.hashCode(composer.q());
            x2_2 currentCompositionLocalMap2 = composer.u();
            g2.h_2 materializedModifier2 = g2.g_2.c(fillMaxWidthModifier2, composer);
            if (composer.l() == null) {
                hp.e0_2.d();
                throw null;
            }
            composer.M();
            if (composer.h()) {
                composer.O(composeNodeFactory);
            } else {
                composer.v();
            }
            x4_2.b(setMeasurePolicy, measurePolicy2, composer);
            x4_2.b(setLocalMap, currentCompositionLocalMap2, composer);
            // d0.p_2.a takes the key hash, the key-hash setter and the initializer in one call,
            // where the outer node made those two calls separately.
            d0.p_2.a(compositeKeyHash2, composer, setCompositeKeyHash, composer, initialize);
            x4_2.b(setModifier, materializedModifier2, composer);
            if (!(1.0F > 0.0)) {
                j0.a_2.a("invalid weight; must be greater than zero");
            }
            // Only the title gets this weight; the subtitle is passed null in that position.
            i0.b2_2 layoutWeight = new i0.b2_2(1.0F, true);
            Palette palette = ThemeLocals.getLocalPalette(composer);
            long textColor = palette.textColor;
            CustomTypography typography = ThemeLocals.getLocalTypography(composer);
            nd_2.b(title, layoutWeight, textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.text16, composer, 0, 0, 65528);
            AgeGroupButtonsKt.HorizontalSpacer(dpMargin, composer, 6);
            Palette localPalette = ThemeLocals.getLocalPalette(composer);
            long textColor2 = localPalette.textColor;
            CustomTypography localTypography = ThemeLocals.getLocalTypography(composer);
            nd_2.b(subtitle, null, textColor2, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, localTypography.text16M, composer, 0, 0, 65530);
            // z() runs here after the subtitle and again after the slider, once for each M()
            // above, so the spacer and slider come after this first call.
            composer.z();
            AgeGroupButtonsKt.VerticalSpacer(12, composer, 6);
            a2_2 mutableFloatState = this.state;
            float value = mutableFloatState.e();
            g2.h_2 fillMaxWidth = i3_2.d(modifierCompanion, 1.0F);
            // The slider is enabled only when enabled is true and count exceeds 1; a count of 1 or
            // 0 disables it even when enabled is true.
            boolean sliderEnabled = this.enabled && this.count > 1;
            float rangeEnd = this.minValue;
            // The range runs from 0 to the minValue field, while both handlers clamp steps to
            // 0..maxValue.
            kn.d_2 range = new kn.d_2(0.0F, rangeEnd);
            long primaryColor = ThemeLocals.getLocalPalette(composer).primaryColor;
            long primaryColor2 = ThemeLocals.getLocalPalette(composer).primaryColor;
            long secondaryColor = ThemeLocals.getLocalPalette(composer).secondaryColor;
            long primaryColor3 = ThemeLocals.getLocalPalette(composer).primaryColor;
            long secondaryColor2 = ThemeLocals.getLocalPalette(composer).secondaryColor;
            // Each primary and secondary colour is read again from ThemeLocals and passed by
            // position, so the argument order decides which colour goes where.
            z0_2 sliderColors = f3.k_2.c(primaryColor, ThemeLocals.getLocalPalette(composer).primaryColor, primaryColor2, secondaryColor, ThemeLocals.getLocalPalette(composer).primaryColor, ThemeLocals.getLocalPalette(composer).secondaryColor, primaryColor3, secondaryColor2, 0L, 0L, composer, 768);
            int i = this.maxValue;
            boolean maxChanged = composer.e(i);
            Function1 function1 = this.onValueChange;
            // The single | makes both e(i) and X(function1) run every time. The handler is rebuilt
            // when maxValue or onValueChange has changed or G() returns the empty marker, and is
            // then stored with x(); otherwise the earlier handler is reused.
            boolean changeHandlerStale = maxChanged | composer.X(function1);
            Object rememberedValue = composer.G();
            d2_2 mutableState = this.sliderState;
            b2_2 mutableIntState = this.colors;
            o_2$a_2$a emptySlot = p1.o_2.a_2.a;
            if (changeHandlerStale || rememberedValue == emptySlot) {
                rememberedValue = new SliderChangeHandler(i, function1, mutableState, mutableFloatState, mutableIntState);
                composer.x(rememberedValue);
            }
            Function1 function13 = (Function1) rememberedValue;
            boolean maxChanged2 = composer.e(i);
            Function1 function12 = this.onCommit;
            // The release handler uses the same check against maxValue and onCommit, so each
            // handler is rebuilt independently of the other.
            boolean changed2 = maxChanged2 | composer.X(function12);
            Object rememberedValue2 = composer.G();
            if (changed2 || rememberedValue2 == emptySlot) {
                rememberedValue2 = new SliderReleaseHandler(i, function12, mutableState, mutableFloatState, mutableIntState);
                composer.x(rememberedValue2);
            }
            // The change handler is passed as the Function1 argument and the release handler as
            // the Function0 argument.
            m9_2.e(value, function13, fillMaxWidth, sliderEnabled, range, (Function0) rememberedValue2, sliderColors, composer, 196992, 128);
            composer.z();
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
