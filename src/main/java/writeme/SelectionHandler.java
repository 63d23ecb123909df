/*
 * Handles one argument in one of two ways, chosen by kind. Kind 0 turns an Integer into a
 * VariantSelected event for the PaymentScreen's view model and returns Unit. Any other kind passes
 * a View target and a Double argument to tq_2.a and returns its result.
 */
package writeme;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ln.k_2;

import yads.tq_2;

import jw.ServiceWriteMeStateUi;

public final class SelectionHandler implements Function1 {
    public final int kind;
    public final Object target;

    public SelectionHandler(int i, Object obj) {
        kind = i;
        target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = kind;
        Object obj2 = target;
        switch (i) {
            case 0:
                PaymentScreen paymentScreen = (PaymentScreen) obj2;
                // A null or non-Integer argument fails at this cast or unboxing, before any event
                // is sent.
                int intValue = ((Integer) obj).intValue();
                k_2<Object>[] properties = PaymentScreen.properties;
                paymentScreen.getViewModel().b(new ServiceWriteMeStateUi.ServiceWriteMeEvent.VariantSelected(intValue));
                return Unit.INSTANCE;
            default:
                View view = (View) obj2;
                double doubleValue = ((Double) obj).doubleValue();
                return tq_2.a(view, doubleValue);
        }
    }
}
