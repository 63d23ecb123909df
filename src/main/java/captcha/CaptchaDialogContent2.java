/*
 * When the w check on the changed flags passes, calls nd_2.b with the a1_2.c string for
 * captcha_dialog_title, fixed defaults for the remaining arguments and 131070 as the last mask;
 * otherwise it calls P.
 */
package captcha;

import en.n_2;

import f8.a1_2;

import app.sheet.nd_2;

import kotlin.Unit;

import androidx.compose.runtime.o_2;

public final class CaptchaDialogContent2 implements n_2 {
    @Override
    public Object invoke(Object composer, Object num) {
        o_2 composer2 = (o_2) composer;
        int changed = (Integer) num;
        if (composer2.w(changed & 1, (changed & 3) != 2)) {
            nd_2.b(a1_2.c(mint.dating.R.string.captcha_dialog_title, composer2), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
        } else {
            composer2.P();
        }
        return Unit.INSTANCE;
    }
}
