/*
 * Composable body that emits one layout node from i3_2.d(companion, 1.0f) and invokes the stored
 * z1.i_2 lambda inside it. Only when enabled is true does it also add two composition-local
 * providers around a CloseButtonContent built from onClick. The node setup picks O or v, then
 * applies the measure, locals, key, init and modifier updates in a fixed order before any content
 * runs.
 */
package app.dialog3;

import f3.z0_2;

import app.layout.i3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.c3_2;
import androidx.compose.runtime.x2_2;
import androidx.compose.runtime.x4_2;

public final class ProfileHeaderContent
implements en.n_2 {

    public final z1.i_2 modifier;
    public final boolean enabled;

    public final Function0 onClick;

    public ProfileHeaderContent(
            z1.i_2 composableLambda,
            boolean bl,
            Function0 function0)
    {
        super();
        this.modifier = composableLambda;
        this.enabled = bl;
        this.onClick = function0;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        final p1.o_2 composer = (p1.o_2) object;
        final int changed = ((Integer)object2).intValue();
        boolean bl = (3 & changed) != 2;
        if (!composer.w(changed & 1, bl)) {
            composer.P();
            return Unit.INSTANCE;
        }
        final g2.h_2.a_2 modifierCompanion = g2.h_2.a_2.b;
        final g2.h_2 fillModifier = i3_2.d(modifierCompanion, 1.0f);
        final g2.d_2 alignmentPair = g2.b_2.a_2.a;
        final boolean bl3 = false;
        final z0_2 measurePolicy = i0.n_2.d(alignmentPair, bl3);
        // The node key is the hash of the long returned by composer.q(), applied through the g
        // policy below.
        final int n2 = Long.hashCode(composer.q());
        final x2_2 currentlyComposedValuesList = composer.u();
        final g2.h_2 modifier = g2.g_2.c(fillModifier, composer);

        h3.g_2.B1.getClass();
        final h3.e0_2.a constructor = h3.g_2.a_2.b_5;
        if (composer.l() != null) {
            composer.M();
            if (composer.h()) {
                composer.O(constructor);
            } else {
                composer.v();
            }
            x4_2.b(h3.g_2.a_2.f_4, measurePolicy, composer);
            x4_2.b(h3.g_2.a_2.e_4, currentlyComposedValuesList, composer);
            final Integer hash = n2;
            x4_2.b(h3.g_2.a_2.g, hash, composer);
            x4_2.a(composer, h3.g_2.a_2.h);
            x4_2.b(h3.g_2.a_2.d_4, modifier, composer);
            final Integer noChanges = 0;
            // The stored lambda is called with the composer and 0 as its flags before the enabled
            // check, so it is emitted whether or not the close button is.
            this.modifier.invoke(composer, noChanges);
            if (this.enabled) {
                // Each branch opens with Y under its own key, and both are closed by the shared
                // S() below, so the group structure follows the enabled state.
                composer.Y(-2102841777);
                final c3_2[] array = new c3_2[2];
                final p1.p0_2 companion = i1.r0_2.a_5;
                // The first provider pairs colour v3_gray500, read through n3.a_2.a, with local
                // i1.r0_2.a_5; the second is i1.q0_2.a.a(1.0f).
                array[0] = bh.p_2.c(n3.a_2.a(mint.dating.R.color.v3_gray500, composer), companion);
                final c3_2 alpha = i1.q0_2.a.a(1.0f);
                array[1] = alpha;
                final z1.i_2 content =
                        z1.j_2.c(
                                218060458,
                                composer,
                                new CloseButtonContent(this.onClick));
                p1.z_2.b(array, content, composer, 56);
            } else {
                composer.Y(-2105891309);
            }
            composer.S();
            composer.z();
        } else {
            // With a null l() result, hp.e0_2.d() runs, and throw null raises a
            // NullPointerException if it returns.
            hp.e0_2.d();
            throw null;
        }
        return Unit.INSTANCE;
    }
}
