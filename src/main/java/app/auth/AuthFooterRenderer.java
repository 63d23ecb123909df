/*
 * Two-argument callback that, when the bit test on its changed flags passes, opens a node whose
 * modifier is onDrawn bound to onRetry and shows FlatDialog for the stored InfoDialog inside it.
 * Control runs from the flag test, through the l() guard, node setup with five x4_2 calls, then
 * the dialog, and ends with z; when the test fails, only P runs.
 */
package app.auth;

import authorization.DrawnModifiersKt;

import dialog.DialogVariant;

import f3.z0_2;

import app.dialog3.FlatDialogKt;

import h3.e0_2$a;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.x2_2;
import androidx.compose.runtime.x4_2;

public final class AuthFooterRenderer implements en.n_2 {
    public final Function0 onRetry;
    public final DialogVariant.InfoDialog scope;

    public AuthFooterRenderer(Function0 onRetry, DialogVariant.InfoDialog scope) {
        this.onRetry = onRetry;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        p1.o_2 composer = (p1.o_2) composerObject;
        int intValue = (Integer) changedObject;
        // Bit 0 of the flags goes to w as an int, and the second argument is false only when the
        // low two bits equal 2; e.g. 6 gives 0 and false, while 3 gives 1 and true.
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            g2.h_2 onRetry = DrawnModifiersKt.onDrawn(g2.h_2.a_2.b, this.onRetry);
            z0_2 rowWrapperPolicy = i0.n_2.d(g2.b_2.a_2.a, false);
            // Long.hashCode folds the 64-bit value to an int as high word XOR low word, so
            // 0x100000002 becomes 1 ^ 2 = 3.
            int CurrentCompositeKeyHash = Long.hashCode(composer.q());
            x2_2 currentCompositionLocalMap = composer.u();
            g2.h_2 materialized = g2.g_2.c(onRetry, composer);
            h3.g_2.B1.getClass();
            e0_2$a constructor = h3.g_2.a_2.b_5;
            // If l() returns null, d() is called and then throw null raises a
            // NullPointerException, so the node steps below run only with a non-null l().
            if (composer.l() == null) {
                hp.e0_2.d();
                throw null;
            }
            // Box node that hosts the dialog
            composer.M();
            if (composer.h()) {
                composer.O(constructor);
            } else {
                composer.v();
            }
            x4_2.b(h3.g_2.a_2.f_4, rowWrapperPolicy, composer);
            x4_2.b(h3.g_2.a_2.e_4, currentCompositionLocalMap, composer);
            x4_2.b(h3.g_2.a_2.g, CurrentCompositeKeyHash, composer);
            x4_2.a(composer, h3.g_2.a_2.h);
            x4_2.b(h3.g_2.a_2.d_4, materialized, composer);
            // FlatDialog comes after the five x4_2 calls and before z, so it runs inside the M/z
            // pair; moving it past z would take it out of that node.
            FlatDialogKt.FlatDialog(this.scope, false, null, composer, 0, 6);
            composer.z();
        } else {
            // When the flag test fails, P is the only call, and neither the node nor the dialog is
            // built on this pass.
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
