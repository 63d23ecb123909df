/*
 * Function0 that calls the stored callback with a ServiceWriteMeAgeGroupOptionUi captured at
 * construction, then returns Unit.
 */
package app.search.actions2;

import jw.ServiceWriteMeAgeGroupOptionUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SearchCallbackInvoker implements Function0 {

    public final Function1 callback;
    public final ServiceWriteMeAgeGroupOptionUi item;

    public SearchCallbackInvoker(Function1 callback, ServiceWriteMeAgeGroupOptionUi item) {
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        callback.invoke(item);
        return Unit.INSTANCE;
    }
}
