package app.ui.action;

import en.n_2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

/**
 * Holds no state. The incoming int is ignored and g3_2.a(1) is always passed.
 */
public final class ActionInvoker implements n_2 {
    @Override
    public Object invoke(Object object, Object object2) {
        o_2 composer;
        int changed;
        composer = (o_2) object;
        ((Integer) (Object) object2).intValue();
        changed = g3_2.a(1);
        CallHistoryDaoListener.perform(changed, composer);
        return Unit.INSTANCE;
    }
}
