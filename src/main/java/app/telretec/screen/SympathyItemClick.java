/*
 * Click handler that takes a list index. It first sets the captured boolean state to false, then
 * looks up the entry at that index in the state's countryOptions and hands it to onSelected if one
 * is found.
 */
package app.telretec.screen;

import app.fenbefen.model.CountryOptionUi;
import app.fenbefen.model.ServiceTelreTecState;
import collections.ListUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import runtime.MutableState;

public final class SympathyItemClick implements kotlin.jvm.functions.Function1 {
    public final ServiceTelreTecState sympathyState;
    public final MutableState loadingState;
    public final Function1 onSelected;

    public SympathyItemClick(ServiceTelreTecState serviceTelreTecState, Function1 function1, MutableState mutableState) {
        this.sympathyState = serviceTelreTecState;
        this.onSelected = function1;
        this.loadingState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a non-null Integer; anything else throws before the state is
        // changed.
        int intValue = ((Integer) obj).intValue();
        this.loadingState.setValue(Boolean.FALSE);
        ServiceTelreTecState serviceTelreTecState = this.sympathyState;
        // A null result skips onSelected, but by then the state has already been set to false.
        CountryOptionUi countryOptionUi = (CountryOptionUi) ListUtils.getOrNull(intValue, serviceTelreTecState.countryOptions);
        if (countryOptionUi != null) {
            this.onSelected.invoke(countryOptionUi);
        }
        return Unit.INSTANCE;
    }
}
