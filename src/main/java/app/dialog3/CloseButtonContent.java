/*
 * Draws a close icon through CounterBadge. The icon is tinted with the theme's closeIconTint and
 * uses a modifier built from the i0.t_2 alignment and h2_2.e with the value 2. Its click handler
 * is a remembered ZeroArgDispatch wrapper around onClick.
 */
package app.dialog3;

import app.location.ui.CounterBadge;
import app.theme.AppThemes;
import app.theme.ThemeColors;

import app.layout.h2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.graphics.layer.j1_2;

public final class CloseButtonContent implements en.n_2 {
    public final Function0 onClick;

    public CloseButtonContent(Function0 function) {
        this.onClick = function;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        p1.o_2 composer = (p1.o_2) composerObj;
        int i = (Integer) changedObj;
        // Drawing happens only when w accepts the changed flags; otherwise P is called.
        if (composer.w(i & 1, (i & 3) != 2)) {
            final int inset = 2;

            long tintColor = ((ThemeColors) composer.r(AppThemes.shapeSmall)).closeIconTint;

            g2.h_2.a_2 companion = g2.h_2.a_2.b;

            g2.h_2 mod = h2_2.e(inset, 0.0f, 2, i0.t_2.a.a(companion, g2.b_2.a_2.c));

            j1_2 tint = new j1_2(tintColor);

            e4.h_2 elevation = new e4.h_2(56);

            Function0 onClick = this.onClick;
            // The ZeroArgDispatch wrapper is recreated only when X(onClick) reports a change or
            // the slot still holds p1.o_2.a_2.a, so recompositions with the same onClick reuse one
            // instance.
            boolean changed = composer.X(onClick);
            Object rememberedLambda = composer.G();
            if (changed || rememberedLambda == p1.o_2.a_2.a) {
                int hitROnUpdated = 0;
                rememberedLambda = new ZeroArgDispatch(hitROnUpdated, onClick);
                composer.x(rememberedLambda);
            }

            final Function0 click = (Function0) rememberedLambda;

            int resId = mint.dating.R.drawable.ic_close_new;
            boolean enabled = false;

            int mask = 24576;
            int bits = 44;

            CounterBadge.Draw(resId, mod, null, enabled, elevation, null, tint, click, composer, mask, bits);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
