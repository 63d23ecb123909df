/*
 * Renders a login-error dialog inside one layout container as a two-argument composable body:
 * invoke takes a p1.o_2 and an Integer of flags, and either emits content or calls composer.P. The
 * onLogin callback is tied to the container's modifier through DrawnModifiersKt.onDrawn. onClose
 * is wired into the FlatDialog, whose title, message and close label come from string resources
 * and whose icon comes from a drawable resource.
 */
package app.auth.ui;

import h3.e0_2$a;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.x2_2;
import androidx.compose.runtime.x4_2;

import authorization.DrawnModifiersKt;
import dialog.DialogData2;
import dialog.DialogVariant;
import app.dialog3.FlatDialogKt;

public final class AuthScreenLambda implements en.n_2 {
    public final Function0 onLogin;
    public final Function0 onClose;

    public AuthScreenLambda(Function0 onLogin, Function0 onClose) {
        this.onLogin = onLogin;
        this.onClose = onClose;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        p1.o_2 composer = (p1.o_2) arg0;
        int arg1Int = (Integer) arg1;
        // Content is emitted only when composer.w returns true for the low flag bit and for
        // whether the low two bits differ from 2; for example, flags 3 pass (1, true) and flags 2
        // pass (0, false).
        if (composer.w(arg1Int & 1, (arg1Int & 3) != 2)) {
            final Function0 function0 = this.onLogin;
            g2.h_2 onDrawn = DrawnModifiersKt.onDrawn(g2.h_2.a_2.b, function0);

            // The measure policy is built before the bracket that begins at composer.M opens,
            // because it is written into that bracket below.
            f3.z0_2 boxMeasurePolicy = i0.n_2.d(g2.b_2.a_2.a, false);

            int hashCodeS = Long.hashCode(composer.q());
            x2_2 compositionLocalMapU = composer.u();
            g2.h_2 composedModifier = g2.g_2.c(onDrawn, composer);
            h3.g_2.B1.getClass();
            e0_2$a factory = h3.g_2.a_2.b_5;

            // A null composer.l() ends rendering: hp.e0_2.d() runs, and if it returns normally,
            // throw null raises a NullPointerException.
            if (composer.l() == null) {
                hp.e0_2.d();
                throw null;
            }
            // The calls from composer.M to composer.z must stay paired and in this order; the five
            // x4_2 writes and the dialog all happen between them.
            composer.M();
            if (composer.h()) {
                composer.O(factory);
            } else {
                composer.v();
            }

            x4_2.b(h3.g_2.a_2.f_4, boxMeasurePolicy, composer);
            x4_2.b(h3.g_2.a_2.e_4, compositionLocalMapU, composer);
            // The long from composer.q is reduced to an int by Long.hashCode and boxed before it
            // is written.
            Integer hashCodeBoxed = hashCodeS;
            x4_2.b(h3.g_2.a_2.g, hashCodeBoxed, composer);
            x4_2.a(composer, h3.g_2.a_2.h);
            x4_2.b(h3.g_2.a_2.d_4, composedModifier, composer);

            String title = f8.a1_2.c(mint.dating.R.string.activity_authorization_login_error_title, composer);
            String message = f8.a1_2.c(mint.dating.R.string.activity_authorization_login_error, composer);
            String closeText = f8.a1_2.c(mint.dating.R.string.base_close, composer);
            Integer icon = mint.dating.R.drawable.pic_stop;

            // The same onClose function fills two callback slots of DialogData2, so both of those
            // slots run it.
            Function0 success = this.onClose;

            FlatDialogKt.FlatDialog(new DialogVariant.InfoDialog(new DialogData2(
                            title,
                            message,
                            null,
                            null,
                            icon,
                            success,
                            false,
                            closeText,
                            success,
                            null,
                            null,
                            15020
                    )),
                    false,
                    null,
                    composer,
                    0,
                    6
            );

            composer.z();
            return Unit.INSTANCE;
        }
        // Reached only when composer.w returned false; nothing is emitted on this path.
        composer.P();

        return Unit.INSTANCE;
    }
}
