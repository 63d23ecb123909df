/*
 * Zero-argument function keyed by selector, with target cast per case. Selector 0 reads the user
 * id from a UserFeedsFragment's arguments, 1 passes bq.h_2.g() through bq.l_2.a, and 2 wraps the
 * Function1 held in a state in l0.m_2. Selector 3 runs an optional Function0, and any other value
 * delegates to tq3.L7.
 */
package app.ui.profile;

import android.os.BaseBundle;

import androidx.fragment.app.Fragment;

import app.scroll.o4_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import yads.tq3;

public final class ProfileRunnableFunction implements Function0 {
    public final int selector;
    public final Object target;

    public ProfileRunnableFunction(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                {
                    Fragment fragment = (UserFeedsFragment) target;
                    BaseBundle arguments = fragment.getArguments();
                    // Missing arguments or a missing USER_ID_ARG key both yield 0, and the long is
                    // boxed as the result.
                    return arguments != null ? arguments.getLong("USER_ID_ARG", 0L) : 0L;
                }
            case 1:
                return (o4_2.a_2) bq.l_2.a(((bq.h_2) target).g());
            case 2:
                {
                    State state = (MutableState) target;
                    return new l0.m_2((Function1) state.getValue());
                }
            case 3:
                {
                    Function0 function = (Function0) target;
                    // A null function is skipped; Unit is returned either way.
                    if (function != null) {
                        function.invoke();
                    }
                    return Unit.INSTANCE;
                }
            default:
                return tq3.L7((tq3) target);
        }
    }
}
