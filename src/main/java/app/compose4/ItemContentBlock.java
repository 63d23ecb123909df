/*
 * Composable content lambda that emits a padded outer node holding a rounded card of value rows,
 * followed by a vertical spacer and a slider card. The card always shows a label row and a
 * subtitle row split by a horizontal spacer. It adds a count row only for a positive count. All
 * thirteen values come from the constructor and are final, so one instance renders the same
 * content on every call.
 */
package app.compose4;

import app.spacer.Spacers;
import app.theme.AppThemes;
import app.theme.ThemeColors;

import h3.e0_2$a;
import h3.g_2$a_2$a;
import h3.g_2$a_2$b;
import h3.g_2$a_2$c;
import h3.g_2$a_2$d;
import h3.g_2$a_2$e;

import app.layout.i3_2;
import app.layout.r2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.graphics.layer.j2_2;

import androidx.compose.runtime.x2_2;
import androidx.compose.runtime.x4_2;

public final class ItemContentBlock implements en.n_2 {
    public final String title;
    public final boolean enabled;
    public final boolean selected;
    public final boolean visible;
    public final Function0 onClick;
    public final String label;
    public final int labelRes;
    public final boolean showAction;
    public final Function0 onAction;
    public final String subtitle;
    public final int subtitleRes;
    public final int count;
    public final String countText;

    public ItemContentBlock(String title, boolean enabled, boolean selected, boolean visible, Function0 onClick, String label, int labelRes, boolean showAction, Function0 onAction, String subtitle, int subtitleRes, int count, String countText) {
        this.title = title;
        this.enabled = enabled;
        this.selected = selected;
        this.visible = visible;
        this.onClick = onClick;
        this.label = label;
        this.labelRes = labelRes;
        this.showAction = showAction;
        this.onAction = onAction;
        this.subtitle = subtitle;
        this.subtitleRes = subtitleRes;
        this.count = count;
        this.countText = countText;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p1.o_2 composer = (p1.o_2) composerArg;
        int changed = (Integer) changedArg;
        // Both arguments come from changedArg: its lowest bit, and whether its low two bits differ
        // from 2. For changed = 2 that gives 0 and false. When w returns false, the else branch
        // calls P and nothing below runs.
        if (composer.w(changed & 1, (changed & 3) != 2)) {
            float spacing = 12;
            g2.h_2.a_2 modifierCompanion = g2.h_2.a_2.b;
            g2.h_2 paddedModifier = r2_2.g(modifierCompanion, 16, spacing);
            i0.f_2.m_2 arrangement = i0.f_2.c;
            g2.d_2.a_2 alignment = g2.b_2.a_2.m;
            i0.c0_2 measurePolicy = i0.a0_2.a(arrangement, alignment, composer, 0);
            // The key hash is folded from the long returned by q() and boxed at keyHash before
            // setKeyHash stores it.
            int compositeKeyHash = Long.hashCode(composer.q());
            x2_2 localMap = composer.u();
            g2.h_2 materializedModifier = g2.g_2.c(paddedModifier, composer);
            e0_2$a nodeFactory = h3.g_2.a_2.b_5;
            // Outer layout node
            if (composer.l() == null) {
                hp.e0_2.d();
                throw null;
            }
            composer.M();
            // h() picks between building a node from nodeFactory with O and the v() path. The card
            // node makes the same choice with the same factory.
            if (composer.h()) {
                composer.O(nodeFactory);
            } else {
                composer.v();
            }
            // Setters run in a fixed order: measure policy, local map, key hash, initNode, then
            // the materialized modifier. The card repeats this order.
            g_2$a_2$c setMeasurePolicy = h3.g_2.a_2.f_4;
            x4_2.b(setMeasurePolicy, measurePolicy, composer);
            g_2$a_2$e setLocalMap = h3.g_2.a_2.e_4;
            x4_2.b(setLocalMap, localMap, composer);
            Integer keyHash = compositeKeyHash;
            g_2$a_2$b setKeyHash = h3.g_2.a_2.g;
            x4_2.b(setKeyHash, keyHash, composer);
            g_2$a_2$a initNode = h3.g_2.a_2.h;
            x4_2.a(composer, initNode);
            g_2$a_2$d setModifier = h3.g_2.a_2.d_4;
            x4_2.b(setModifier, materializedModifier, composer);
            // Rounded card node holding the value rows
            g2.h_2 cardModifier = a0.o_2.b(k2.l_2.a(i3_2.d(modifierCompanion, 1.0F), r0.g_2.b(14)), ((ThemeColors) composer.r(AppThemes.shapeSmall)).background, j2_2.a);
            i0.c0_2 cardMeasurePolicy = i0.a0_2.a(arrangement, alignment, composer, 0);
            int cardKeyHash = Long.hashCode(composer.q());
            x2_2 cardLocalMap = composer.u();
            g2.h_2 cardMaterializedModifier = g2.g_2.c(cardModifier, composer);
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
            x4_2.b(setMeasurePolicy, cardMeasurePolicy, composer);
            x4_2.b(setLocalMap, cardLocalMap, composer);
            d0.p_2.a(cardKeyHash, composer, setKeyHash, composer, initNode);
            x4_2.b(setModifier, cardMaterializedModifier, composer);
            String labelText = this.label;
            int labelValue = this.labelRes;
            Function0 labelAction = null;
            // Only the first row can get a callback, and only when showAction is true. Otherwise
            // it gets null even if onAction is set.
            if (this.showAction) {
                labelAction = this.onAction;
            }
            ServiceCardsKt.ServiceCoinRow(labelText, labelValue, (g2.h_2) null, false, labelAction, composer, 0, 12);
            ServiceCardsKt.ServiceHorizontalSpacer(0, composer);
            ServiceCardsKt.ServiceCoinRow(this.subtitle, this.subtitleRes, (g2.h_2) null, false, (Function0) null, composer, 0, 28);
            int countValue = this.count;
            // A count of 0 or below adds neither the spacer nor the count row. For count = 3, the
            // row shows countText with 3 and true. Each branch calls Y with its own key, and both
            // reach S.
            if (countValue > 0) {
                composer.Y(-572815415);
                ServiceCardsKt.ServiceHorizontalSpacer(0, composer);
                ServiceCardsKt.ServiceCoinRow(this.countText, countValue, (g2.h_2) null, true, (Function0) null, composer, 3072, 20);
            } else {
                composer.Y(-575815502);
            }
            composer.S();
            composer.z();
            // The spacer and slider card come after the first z call, so they follow the card
            // rather than sitting inside it.
            Spacers.VerticalSpacer(spacing, composer, 6);
            ServiceCardsKt.ServiceSliderCard(this.title, this.enabled, this.selected, this.visible, this.onClick, (g2.h_2) null, composer, 0);
            composer.z();
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
