/*
 * Function0 that does nothing and returns Unit, usable wherever a callback is required but no
 * action is wanted.
 */
package app.call2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.dalmenix.search2.activities.call.WebRTCCallActivity;

public final class EmptyUnitAction implements Function0 {
    @Override
    public final Object invoke() {
        ln.k_2<Object>[] delegatedProperties = WebRTCCallActivity.propertyDelegates;
        return Unit.INSTANCE;
    }
}
