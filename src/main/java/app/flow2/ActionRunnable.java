package app.flow2;

import coroutines.BuildersKt;
import coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.data.enums.RegMethod;

import state.StateProvider;

/**
 * Runs one of two deferred actions, chosen by kind at construction.
 */
public final class ActionRunnable implements Function0 {
    public final int kind;

    public final Object target;

    public final Object payload;

    public ActionRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        // kind 0 expects a CoroutineScope and a StateProvider; any other kind expects a Function1
        // and a RegMethod. A mismatch fails with ClassCastException.
        switch (kind) {
            case 0:
                {
                    CoroutineScope scope = (CoroutineScope) this.target;
                    StateProvider state = (StateProvider) this.payload;
                    BuildersKt.launch(scope, null, null, new ComplaintViewModel.StateCoroutine(state, null), 3);
                    return Unit.INSTANCE;
                }
            default:
                {
                    ((Function1) this.target).invoke((RegMethod) this.payload);
                    return Unit.INSTANCE;
                }
        }
    }
}
