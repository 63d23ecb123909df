/*
 * Kind 0 sends Retry to the captured Function1, kind 1 runs the captured Function0 and drops its
 * result, and other kinds return tq3.J8 of the captured tq3. All three read the same payload
 * field, so its runtime type must match the kind or the cast throws ClassCastException.
 */
package app.velsavik.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.reflect.KProperty;

import ru.dalmenix.search2.activities.call.WebRTCCallActivity;
import ru.dalmenix.search2.features.profile_day.VelsaVikViewModel;

import yads.tq3;

public final class VelsaVikActionLambda implements Function0 {
    public final int kind;
    public final Object payload;

    public VelsaVikActionLambda(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function1) this.payload).invoke(VelsaVikViewModel.Event.Retry.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                KProperty<Object>[] properties = WebRTCCallActivity.propertyDelegates;
                ((Function0) this.payload).invoke();
                return Unit.INSTANCE;
            default:
                return tq3.J8((tq3) this.payload);
        }
    }
}
