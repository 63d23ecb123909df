/*
 * Bundles seven unrelated no-argument actions behind one Function0. The kind given at construction
 * chooses the action, and invoke casts the untyped target to the type that action needs. Kinds 0
 * to 4 run the private helpers here, while kind 5 and any other value call methods of the target
 * itself. A target of the wrong type for its kind is not caught at construction; it fails with
 * ClassCastException only when invoke runs.
 */
package app.billing.refill;

import android.app.Activity;
import android.content.Intent;

import app.clouds.cards.CloudsCardAction;
import app.settings.SettingsMainMenuFragment;
import app.settings.state.Settings;

import k0.m0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import m0.b2_2;

import androidx.compose.runtime.d2_2;

import ru.dalmenix.search2.activities.exit.ExitActivity;

import yads.tq3;

public final class NavigationCallbackInvoker implements Function0 {
    public final int kind;
    /**
     * Its runtime type must match the kind, for example Function1 for kind 0 and
     * SettingsMainMenuFragment for kind 2.
     */
    public final Object target;

    public NavigationCallbackInvoker(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return sendAddCardError((Function1) target);
            case 1:
                return clearState((d2_2) target);
            case 2:
                return openExitScreen((SettingsMainMenuFragment) target);
            case 3:
                return rangeWidth((b2_2) target);
            case 4:
                return currentPair((n1.o_2) target);
            case 5:
                return ((m0_2) target).j();
            default:
                return tq3.z6((tq3) target);
        }
    }

    private final Unit sendAddCardError(Function1 callback) {
        Function1 function1 = callback;
        function1.invoke(CloudsCardAction.AddCardError.INSTANCE);
        return Unit.INSTANCE;
    }

    private final Unit clearState(d2_2 state) {
        Settings.setValue(state, false);
        return Unit.INSTANCE;
    }

    private final Unit openExitScreen(SettingsMainMenuFragment fragment) {
        Activity activity = fragment.getActivity();
        // A fragment that is not attached has no activity, and then the whole step is skipped and
        // no ExitActivity is started.
        if (activity != null) {
            // Resolves the lazily created dependency before leaving the screen.
            fragment.transitionManager.getValue();
            activity.startActivity(new Intent(activity, ExitActivity.class));
        }
        return Unit.INSTANCE;
    }

    private final Float rangeWidth(b2_2 holder) {
        // Returns the difference of the two readings boxed as a Float, so readings of 10 and 4
        // give 6.0.
        return (float) (holder.q.d() - holder.q.a());
    }

    private final rm.o_2 currentPair(n1.o_2 holder) {
        n1.i0_2 first = holder.e();
        Object value = holder.h.getValue();
        return new rm.o_2<>(first, value);
    }
}
