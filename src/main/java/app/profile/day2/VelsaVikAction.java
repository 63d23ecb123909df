/*
 * Runs one of two actions, chosen by the kind code. For kind 0, target is the view model, which is
 * sent Reset before argument is invoked as a no-argument callback. For any other kind, target's p0
 * is called with argument's a, g and b fields. Both return Unit.
 */
package app.profile.day2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.v0_2;
import androidx.compose.runtime.w1_2;

import ru.dalmenix.search2.features.profile_day.VelsaVikViewModel;

public final class VelsaVikAction implements Function0 {
    public VelsaVikAction(int kind, final Object target, final Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public Object invoke() {
        // kind 0 dispatches to the view model, any other kind forwards to target.p0
        switch(kind) {
            case 0 : {
                ((VelsaVikViewModel)target).dispatch(VelsaVikViewModel.Actions.Reset.INSTANCE);
                ((Function0)argument).invoke();
                // Reset is dispatched before the callback runs. If target or argument has the
                // wrong type for the kind, the cast throws ClassCastException.
                return Unit.INSTANCE;
            }
            default: {
                ((v0_2)target).p0(((w1_2)argument).a, ((w1_2)argument).g, ((w1_2)argument).b);
                return Unit.INSTANCE;
            }
        }
    }
    public final int kind;
    public final Object target;
    public final Object argument;
}
