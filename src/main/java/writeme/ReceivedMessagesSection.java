/*
 * Wraps a kind-0 WriteMeDialogLambda, built from the stored PaymentScreen and state, by passing it
 * with a fixed int to z1.j_2.c. The result is passed as content to ColorTheme.Surface with the
 * stored scope, 0L and the ints 390 and 2.
 */
package writeme;

import kotlin.Unit;

import app.ui.bottomsheet.x2_2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import ui.ColorTheme;

public final class ReceivedMessagesSection implements kotlin.jvm.functions.Function2 {
    public final x2_2 $scope;
    public final PaymentScreen $onDismiss;
    public final State $state;

    public ReceivedMessagesSection(x2_2 scope, PaymentScreen paymentScreen, MutableState state) {
        this.$scope = scope;
        this.$onDismiss = paymentScreen;
        this.$state = state;
    }

    @Override
    public final Object invoke(Object i, Object i2) {
        p1.o_2 p0 = (p1.o_2) i;
        int changed = (Integer) i2;
        // When composer.w returns false, no content is built and only composer.P() is called.
        if (p0.w(changed & 1, (changed & 3) != 2)) {
            z1.i_2 content = z1.j_2.c(-1681017254, p0, new WriteMeDialogLambda(this.$onDismiss, this.$state));
            ColorTheme.Surface(this.$scope, 0L, content, p0, 390, 2);
        } else {
            p0.P();
        }
        return Unit.INSTANCE;
    }
}
