/*
 * Close action for an input panel whose ClosingState lives in expandedState. It either moves that
 * state from Opened to Closing, or hides the soft keyboard and calls x(false) on the panel
 * controller. After either branch it runs onDone.
 */
package photoviewer3;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.chat.ui.ClosingState;

public final class KeyboardHideAndInvokeAction implements Function0 {
    public final InputMethodManager inputMethodManager;
    public final View view;
    public final l2.r_2 panelController;
    public final Function0 onDone;
    public final androidx.compose.runtime.MutableState expandedState;

    public KeyboardHideAndInvokeAction(InputMethodManager inputMethodManager, View view, l2.r_2 lifecycleRef, Function0 function0, androidx.compose.runtime.MutableState mutableState) {
        this.inputMethodManager = inputMethodManager;
        this.view = view;
        this.panelController = lifecycleRef;
        this.onDone = function0;
        this.expandedState = mutableState;
    }

    @Override
    public final Object invoke() {
        // In the Opened state the value is only switched to Closing, and the keyboard and
        // controller are left alone. In any other state, Closing included, the keyboard is hidden
        // using the view's window token and the controller gets x(false).
        if (((ClosingState) this.expandedState.getValue()) == ClosingState.Opened) {
            this.expandedState.setValue(ClosingState.Closing);
        } else {
            this.inputMethodManager.hideSoftInputFromWindow(this.view.getWindowToken(), 0);
            this.panelController.x(false);
        }
        this.onDone.invoke();
        return Unit.INSTANCE;
    }
}
