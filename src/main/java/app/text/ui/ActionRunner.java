/*
 * Adapts three different actions to one no-argument callback, chosen by kind: 0 launches the
 * stored suspending block in the stored scope, 1 passes the stored IntroPrompt's text to the
 * stored one-argument function, and any other kind returns gf0.c applied to the stored Context and
 * gf0 object. The casts in invoke() depend on kind, so first and second must hold the matching
 * types.
 */
package app.text.ui;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.data.IntroPrompt;

import yads.gf0;

public final class ActionRunner implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionRunner(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    coroutines.TaskScope scope = (coroutines.TaskScope) this.first;
                    functions.SuspendingBlock block = (functions.SuspendingBlock) this.second;
                    coroutines.Launcher.launch(scope, null, coroutines.StartMode.UNDISPATCHED, new LaunchedBlock((Function1) block, null), 1);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ((Function1) this.first).invoke(((IntroPrompt) this.second).getText());
                    return Unit.INSTANCE;
                }
            default:
                return gf0.c((Context) this.first, (gf0) this.second);
        }
    }

    /**
     * Shortcut for kind 0; it fails with ClassCastException unless function is also a
     * SuspendingBlock.
     */
    public ActionRunner(coroutines.TaskScope scope, Function1 function) {
        kind = 0;
        this.first = scope;
        second = (functions.SuspendingBlock) function;
    }
}
