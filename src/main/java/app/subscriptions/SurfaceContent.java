/*
 * Draws one subscription card as a surface whose modifier chain, background and border depend on
 * the captured flags. Theme6, built from state, withBorder, color and clickable, supplies the
 * inner content. The modifier is built in order: full width, k2.a_2.a, f0_2.d and l_2.a with the
 * same shape, then q0.c_2.b with clickable, dimmed, the role and onClick.
 */
package app.subscriptions;

import app.theme.AppThemes;
import app.theme.ThemeColors;

import en.n_2;

import app.layout.i3_2;

import app.sheet.c0_2;

import k2.f0_2;
import k2.l_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.graphics.layer.s2_2;

import androidx.compose.runtime.o_2;

import app.util3.m_2;

public final class SurfaceContent implements n_2 {
    public final boolean dimmed;
    public final s2_2 shape;
    public final boolean clickable;
    public final Function0 onClick;
    public final SubscriptionUiModel state;
    public final boolean withBorder;
    public final long color;

    public SurfaceContent(boolean b, s2_2 shape, boolean isCompactExtendedWidth, Function0 onClick, SubscriptionUiModel subscriptionUiModel, boolean b2, long j) {
        this.dimmed = b;
        this.shape = shape;
        this.clickable = isCompactExtendedWidth;
        this.onClick = onClick;
        this.state = subscriptionUiModel;
        this.withBorder = b2;
        this.color = j;
    }

    @Override // en.n_2
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        int i = (Integer) obj2;
        if (composer.w(i & 1, (i & 3) != 2)) {
            g2.h_2 fillWidth = i3_2.d(g2.h_2.a_2.b, 1.0F);
            boolean dimmed = this.dimmed;
            // dimmed false gives a factor of 0.5 and true gives 1.0.
            g2.h_2 faded = k2.a_2.a(fillWidth, !dimmed ? 0.5F : 1.0F);
            s2_2 shape = this.shape;
            g2.h_2 clipped = l_2.a(f0_2.d(faded, 4, shape, false, 0L, 0L, 24), shape);
            m_2 role = new m_2(3);
            boolean clickable = this.clickable;
            // dimmed is passed here again as the second flag beside clickable, so it affects both
            // the factor above and this modifier.
            g2.h_2 selectable = q0.c_2.b(clipped, clickable, dimmed, role, this.onClick, 8);
            long backgroundColor;
            // clickable selects the selected background and selected border colours from
            // ThemeColors; otherwise the plain background and border are used. Each read sits in
            // its own keyed group, so the two branches stay distinct.
            if (clickable) {
                composer.Y(633738888);
                backgroundColor = ((ThemeColors) composer.r(AppThemes.shapeSmall)).selectedBackground;
                composer.S();
            } else {
                composer.Y(633818868);
                backgroundColor = ((ThemeColors) composer.r(AppThemes.shapeSmall)).background;
                composer.S();
            }
            // The border width is 0.5 in both cases; only its colour changes.
            float borderWidth = (float) 0.5;
            long borderColor;
            if (clickable) {
                composer.Y(633972380);
                borderColor = ((ThemeColors) composer.r(AppThemes.shapeSmall)).selectedBorder;
                composer.S();
            } else {
                composer.Y(634064016);
                borderColor = ((ThemeColors) composer.r(AppThemes.shapeSmall)).border;
                composer.S();
            }
            // The shape given to f0_2.d and l_2.a above is passed to the surface as well.
            c0_2.a(selectable, shape, backgroundColor, 0L, a0.f0_2.a(borderColor, borderWidth), 0,
                    z1.j_2.c(1135269714, composer, new Theme6(this.state, this.withBorder, this.color, clickable)),
                    composer, 1769472, 8);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
