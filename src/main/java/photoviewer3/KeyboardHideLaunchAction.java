/*
 * Closes the input panel in one of two ways, then passes a DelayedPagerAction, holding the
 * comments state and onDone, to zp.g_2.b with the captured scope. onDone is not called directly
 * here; it goes only into that action.
 */
package photoviewer3;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.chat.ui.ClosingState;

public final class KeyboardHideLaunchAction implements Function0 {
    public final InputMethodManager inputMethodManager;
    public final View view;
    public final l2.r_2 panelController;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.MutableState expandedState;
    public final k0.m0_2 commentsState;
    public final Function0 onDone;

    public KeyboardHideLaunchAction(InputMethodManager inputMethodManager, View view, l2.r_2 lifecycleRef, kotlinx.coroutines.CoroutineScope coroutineScope, androidx.compose.runtime.MutableState mutableState, k0.m0_2 stateProvider, Function0 function0) {
        this.inputMethodManager = inputMethodManager;
        this.view = view;
        this.panelController = lifecycleRef;
        this.scope = coroutineScope;
        this.expandedState = mutableState;
        this.commentsState = stateProvider;
        this.onDone = function0;
    }

    @Override
    public final Object invoke() {
        // An Opened state switches to Closing without touching the keyboard. Any other state hides
        // the soft keyboard via the view's window token and calls x(false) on the controller.
        if (((ClosingState) this.expandedState.getValue()) == ClosingState.Opened) {
            this.expandedState.setValue(ClosingState.Closing);
        } else {
            this.inputMethodManager.hideSoftInputFromWindow(this.view.getWindowToken(), 0);
            this.panelController.x(false);
        }
        // Runs in both branches after the close step. A fresh DelayedPagerAction is created per
        // invocation.
        zp.g_2.b(this.scope, null, null, new DelayedPagerAction(this.commentsState, this.onDone, null), 3);
        return Unit.INSTANCE;
    }
}
