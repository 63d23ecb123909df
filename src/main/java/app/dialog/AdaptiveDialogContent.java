/*
 * Composes an adaptive layout for an AdaptiveDialogFragment. An outer node holds a call to
 * i1.o3_2.a that gets a remembered FragmentAction(1, fragment) and DialogButtonContent.icon. It
 * then holds one of two arrangements. In landscape, drawHeader(true) sits beside a scroll-modified
 * node that contains drawBody. In portrait, drawHeader(false) and drawBody share one
 * scroll-modified node. Every node follows the same sequence: compute a policy, a hash of
 * composer.q(), a local map and a modifier; check composer.l(); open the node; then apply those
 * values through x4_2.
 */
package app.dialog;

import android.content.res.Configuration;

import androidx.compose.runtime.Composer;

import actions.FragmentAction;

import h3.e0_2$a;
import h3.g_2$a_2$a;
import h3.g_2$a_2$b;
import h3.g_2$a_2$c;
import h3.g_2$a_2$d;
import h3.g_2$a_2$e;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.x4_2;

public final class AdaptiveDialogContent implements Function2 {
    public final AdaptiveDialogFragment fragment;

    public AdaptiveDialogContent(AdaptiveDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        int i = AdaptiveDialogFragment.$stable;
        // The arguments are the reverse of shouldExecute's order. For intValue 2 they are 0 and
        // false; for 3 they are 1 and true.
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            g2.d_2 alignment = g2.b_2.a_2.a;
            f3.z0_2 measurePolicy = i0.n_2.d(alignment, false);
            // This hash is stored on the node through the g setter after the node is opened.
            int hashCode = Long.hashCode(composer.q());
            p1.x2_2 localMap = composer.u();
            g2.h_2.a_2 modifierCompanion = g2.h_2.a_2.b;
            g2.h_2 modifier = g2.g_2.c(modifierCompanion, composer);
            h3.g_2.B1.getClass();
            e0_2$a nodeFactory = h3.g_2.a_2.b_5;
            // A null result leads to hp.e0_2.d(). If that call returns, throw null raises
            // NullPointerException, so no node is opened.
            if (composer.l() == null) {
                hp.e0_2.d();
                throw null;
            }
            // M() comes before the h() test. O(nodeFactory) runs when h() is true, and v() runs
            // otherwise. The x4_2 calls that follow target the node handled here, so they stay
            // after this branch.
            composer.M();
            if (composer.h()) {
                composer.O(nodeFactory);
            } else {
                composer.v();
            }
            g_2$a_2$c setMeasurePolicy = h3.g_2.a_2.f_4;
            x4_2.b(setMeasurePolicy, measurePolicy, composer);
            g_2$a_2$e setLocalMap = h3.g_2.a_2.e_4;
            x4_2.b(setLocalMap, localMap, composer);
            Integer integer = hashCode;
            g_2$a_2$b setKeyHash = h3.g_2.a_2.g;
            x4_2.b(setKeyHash, integer, composer);
            g_2$a_2$a onAttach = h3.g_2.a_2.h;
            // The nested nodes below fold this hash step and this onAttach step into a single
            // d0.p_2.a call, using the same values in the same order.
            x4_2.a(composer, onAttach);
            g_2$a_2$d setModifier = h3.g_2.a_2.d_4;
            x4_2.b(setModifier, modifier, composer);
            // The configuration is read during composition, and its orientation chooses the branch
            // below.
            Configuration configuration = (Configuration) composer.r(i3.t0_2.a_5);
            g2.d_2 buttonAlignment = g2.b_2.a_2.c;
            g2.h_2 buttonModifier = i0.t_2.a.a(modifierCompanion, buttonAlignment);
            AdaptiveDialogFragment fragment = this.fragment;
            boolean changed = composer.I(fragment);
            Object action = composer.G();
            // The action is reused across passes. It is rebuilt and stored through x() only when
            // I(fragment) reports a change or G() returns Composer.Companion.a.
            if (changed || action == Composer.Companion.a) {
                action = new FragmentAction(1, fragment);
                composer.x(action);
            }
            i1.o3_2.a((Function0) action, buttonModifier, false, DialogButtonContent.icon, composer, 24576, 12);
            // 2 is Configuration.ORIENTATION_LANDSCAPE. Every other value, including undefined or
            // square, takes the portrait branch.
            if (configuration.orientation == 2) {
                // Landscape: header and scrollable body side by side
                composer.Y(-1961567625);
                // Landscape applies i0.r2_2.f with 24 and no scroll. Portrait applies 44 and also
                // wraps the result in the scroll modifier.
                g2.h_2 rowModifier = i0.r2_2.f(modifierCompanion, 24);
                g2.d_2.b_2 verticalAlignment = g2.b_2.a_2.k;
                i0.d3_2 rowPolicy = i0.b3_2.a(i0.f_2.a, verticalAlignment, composer, 48);
                int rowHashCode = Long.hashCode(composer.q());
                p1.x2_2 rowLocalMap = composer.u();
                g2.h_2 rowMaterialized = g2.g_2.c(rowModifier, composer);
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
                x4_2.b(setMeasurePolicy, rowPolicy, composer);
                x4_2.b(setLocalMap, rowLocalMap, composer);
                d0.p_2.a(rowHashCode, composer, setKeyHash, composer, onAttach);
                x4_2.b(setModifier, rowMaterialized, composer);
                fragment.drawHeader(true, composer, 6);
                be.s2_2.a(i0.i3_2.k(modifierCompanion, 14), composer);
                // Here only the body's node gets the scroll modifier; the header stays outside it.
                g2.h_2 scrollModifier = a0.i3_2.c(modifierCompanion, a0.i3_2.a(composer), false, 14);
                f3.z0_2 boxPolicy = i0.n_2.d(alignment, false);
                int boxHashCode = Long.hashCode(composer.q());
                p1.x2_2 boxLocalMap = composer.u();
                g2.h_2 boxMaterialized = g2.g_2.c(scrollModifier, composer);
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
                x4_2.b(setMeasurePolicy, boxPolicy, composer);
                x4_2.b(setLocalMap, boxLocalMap, composer);
                d0.p_2.a(boxHashCode, composer, setKeyHash, composer, onAttach);
                x4_2.b(setModifier, boxMaterialized, composer);
                fragment.drawBody(0, composer);
                // These two z() calls pair with the box and row openings above. The outer node is
                // closed by the last z() in the method.
                composer.z();
                composer.z();
                composer.S();
            } else {
                // Portrait: header above the body in a scrollable column
                composer.Y(-1961020506);
                g2.h_2 columnModifier = a0.i3_2.c(i0.r2_2.f(modifierCompanion, 44), a0.i3_2.a(composer), false, 14);
                g2.d_2.a_2 horizontalAlignment = g2.b_2.a_2.n;
                i0.c0_2 columnPolicy = i0.a0_2.a(i0.f_2.c, horizontalAlignment, composer, 48);
                int columnHashCode = Long.hashCode(composer.q());
                p1.x2_2 columnLocalMap = composer.u();
                g2.h_2 columnMaterialized = g2.g_2.c(columnModifier, composer);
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
                x4_2.b(setMeasurePolicy, columnPolicy, composer);
                x4_2.b(setLocalMap, columnLocalMap, composer);
                d0.p_2.a(columnHashCode, composer, setKeyHash, composer, onAttach);
                x4_2.b(setModifier, columnMaterialized, composer);
                fragment.drawHeader(false, composer, 6);
                be.s2_2.a(i0.i3_2.k(modifierCompanion, 14), composer);
                fragment.drawBody(0, composer);
                // One z() pairs with the column opening; the outer node is closed after the
                // branch.
                composer.z();
                composer.S();
            }
            composer.z();
        } else {
            // Runs when w returns false, so nothing in this lambda is composed on that pass.
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
