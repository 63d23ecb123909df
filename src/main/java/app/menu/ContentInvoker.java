/*
 * Composable content that draws a top bar from SupportTopBarLambda over the MenuBarProfileUi, with
 * the text style adjusted as noted below. It then draws MenuRefillButton bound to the model's
 * balance and the back callback, and skips its whole group when shouldExecute declines.
 */
package app.menu;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import e4.v_2;

import app.sheet.nd_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.p0_2;
import androidx.compose.runtime.z_2;

import app.callbacks4.SupportTopBarLambda;
import app.data.filters.MenuBarProfileUi;

import s3.c3_2;

public final class ContentInvoker implements Function2 {
    public final Function0<Unit> onBack;
    public final MenuBarProfileUi viewModel;

    public ContentInvoker(MenuBarProfileUi menuBarProfileUi, Function0<Unit> onBack) {
        this.viewModel = menuBarProfileUi;
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        // Mask 2 passes (false, 0) and mask 3 passes (true, 1). When shouldExecute returns false,
        // the group is skipped to its end.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // Provide the current text style with a size of 18 to the top bar content
            p0_2 styleLocal = nd_2.a;
            z_2.a(styleLocal.a(c3_2.a((c3_2) composer.r(styleLocal), 0L, v_2.i(18), null, null, null, 0L, 0, 0L, null, null, 16777213)), z1.j_2.c(-1770642935, composer, new SupportTopBarLambda(viewModel)), composer, 56);
            BalanceScreensKt.MenuRefillButton(viewModel.balance, onBack, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
