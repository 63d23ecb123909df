/*
 * Composable body with two behaviours, fixed by the constructor used. Kind 0 holds a z1.i_2
 * lambda: it provides, through AppThemes.shapeFull, a value derived from the screen width minus
 * 32, then draws WrappedContent with the lambda, enabled and onClick. Kind 1 holds a modifier and
 * calls ExpandIcon with it, onClick, enabled and g3_2.a(1) as flags.
 */
package app.dialog3;

import android.content.res.Configuration;

import app.expand.ExpandIconKt;
import app.theme.AppThemes;

import i3.t0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.s4_2;

public final class ScreenWidthContent implements en.n_2 {
    public final int kind;
    public final boolean enabled;
    public final Function0 onClick;
    public final Object target;

    public ScreenWidthContent(z1.i_2 composableLambda, boolean enabled, Function0 onClick) {
        this.kind = 0;
        this.target = composableLambda;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    public ScreenWidthContent(int i, g2.h_2 modifier, Function0 onClick, boolean enabled) {
        this.kind = 1;
        this.enabled = enabled;
        this.target = modifier;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0:
                z1.i_2 localsLambda = (z1.i_2) this.target;
                p1.o_2 composer = (p1.o_2) composerObj;
                int some = (Integer) changedObj;
                if (composer.w(some & 1, (some & 3) != 2)) {
                    s4_2 screenShape = AppThemes.shapeFull;
                    // The width in dp comes from the Configuration read through t0_2.a_5; for
                    // example, 360 becomes 328 after subtracting the 32 margin. A width below 32
                    // gives a negative value, which is passed on unchanged.
                    float w = ((Configuration) composer.r(t0_2.a_5)).screenWidthDp;
                    float margin = 32;
                    float width = w - margin;
                    float widthDp = width;

                    p1.z_2.a(
                            screenShape.a(new e4.h_2(widthDp)),
                            z1.j_2.c(
                                    1577894754,
                                    composer,
                                    new WrappedContent(localsLambda, this.enabled, this.onClick)
                            ),
                            composer,
                            56
                    );
                } else {
                    composer.P();
                }
                return Unit.INSTANCE;

            // The kind 1 path makes no check on the changed flags before calling ExpandIcon.
            default:
                g2.h_2 m = (g2.h_2) this.target;
                p1.o_2 comp_2 = (p1.o_2) composerObj;
                int varFlags = g3_2.a(1);
                boolean e = this.enabled;
                ExpandIconKt.ExpandIcon(varFlags, m, this.onClick, comp_2, e);
                return Unit.INSTANCE;
        }
    }
}
