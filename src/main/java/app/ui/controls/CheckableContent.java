/*
 * When the w check on the changed flags passes, calls o3_2.b with checked, onCheckedChange, a
 * modifier built from the optional state, enabled, colors and a z1.j_2.c lambda holding a
 * CheckIcon; otherwise it calls P.
 */
package app.ui.controls;

import app.layout.i3_2;

import app.sheet.o3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.o_2;

public final class CheckableContent implements en.n_2 {
    public final e4.h_2 state;
    public final boolean checked;
    public final Function1 onCheckedChange;
    public final boolean enabled;
    public final g0.i_2 colors;
    public final boolean selected;

    public CheckableContent(e4.h_2 state, boolean checked, Function1 onCheckedChange, boolean enabled, g0.i_2 colors, boolean selected) {
        this.state = state;
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.enabled = enabled;
        this.colors = colors;
        this.selected = selected;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        g2.h_2 modifier;
        o_2 composer = (o_2) obj;
        int changed = (Integer) obj2;
        if (composer.w(changed & 1, (changed & 3) != 2)) {
            g2.h_2.a_2 modifierCompanion = g2.h_2.a_2.b;
            e4.h_2 dp = this.state;
            // apply the optional size, otherwise use the plain modifier
            if (dp == null || (modifier = i3_2.k(modifierCompanion, dp.b)) == null) {
                modifier = modifierCompanion;
            }
            // selected is handed to CheckIcon as its radio flag, so selected true with checked
            // false shows ic_circle_radio_unchecked tinted v3_gray700.
            boolean selected = this.selected;
            boolean checked = this.checked;
            boolean enabled = this.enabled;
            // A new CheckIcon is built on every pass from the current values, under the fixed key
            // -28288947 and the flags 196608.
            o3_2.b(checked, this.onCheckedChange, modifier, enabled, this.colors, z1.j_2.c(-28288947, composer, new CheckIcon(selected, checked)), composer, 196608, 0);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
