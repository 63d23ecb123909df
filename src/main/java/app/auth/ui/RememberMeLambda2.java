/*
 * Renders the same remember-me toggle row as RememberMeLambda, step for step. It gates on
 * composer.w, builds the tracked touch-target modifier and looks up the label string. It copies
 * the text16M style with two e4.v_2 values, then passes the stored checked state, color and
 * callback to ToggleRow.ToggleRow. When the gate fails it calls composer.P.
 */
package app.auth.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.behavior.ComposeBehaviorTrackingKt;
import app.theme.AppThemes;
import app.theme.CustomTypography;
import app.ui.controls.ToggleRow;

import s3.c3_2;

public final class RememberMeLambda2 implements en.n_2 {
    public final boolean checked;
    public final long color;
    public final Function1 onCheckedChange;

    public RememberMeLambda2(long color, Function1 onCheckedChange, boolean checked) {
        this.checked = checked;
        this.color = color;
        this.onCheckedChange = onCheckedChange;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        p1.o_2 composer = (p1.o_2) arg0;
        int arg1Int = (Integer) arg1;
        int i = 1;
        // Flags whose low two bits equal 2 make composer.w receive (0, false), and the else branch
        // runs.
        if (composer.w(i & arg1Int, (arg1Int & 3) != 2)) {
            g2.h_2 modifierOf = g2.h_2.a_2.b;
            g2.h_2 touchTarget = ComposeBehaviorTrackingKt.behaviorTouchTarget(54, 6, modifierOf, 3, composer);

            String label = f8.a1_2.c(mint.dating.R.string.authorization_remember_me, composer);
            c3_2 styleA = ((CustomTypography) composer.r(AppThemes.shapeMedium)).text16M;

            long fontSizeTextUnit = e4.v_2.i(20);
            // The label style is text16M copied with e4.v_2.i(0) and e4.v_2.i(20) in two
            // positions; the other positions pass zero or null.
            c3_2 labelStyle = c3_2.a(styleA, 0L, 0L, null, null, null, e4.v_2.i(0), 0, fontSizeTextUnit, null, null, 16646015);
            // checked is fixed per instance, so a new state reaches the row only through a new
            // lambda built after onCheckedChange runs.
            ToggleRow.ToggleRow(this.checked, touchTarget, label, false, labelStyle, this.color, 0, 0.0f, new e4.h_2(24), null, false, false, this.onCheckedChange, composer, 100663296, 0, 3784);
        } else {
            composer.P();
        }

        return Unit.INSTANCE;
    }
}
