/*
 * Android global-layout callback. On each layout pass, if the captured visible state holds true,
 * it gives zp.g_2.b the captured scope and a new ValidationCoroutine for scrollController.
 */
package app.ui.textfield;

import android.view.ViewTreeObserver;

import androidx.compose.runtime.d2_2;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final zp.f0_2 scope;
    public final d2_2 visibleState;
    public final p0.a_2 scrollController;

    public GlobalLayoutListener(zp.f0_2 coroutineScope, d2_2 mutableState, p0.a_2 scrollController) {
        this.scope = coroutineScope;
        this.visibleState = mutableState;
        this.scrollController = scrollController;
    }

    @Override
    public final void onGlobalLayout() {
        // The state is read again on every layout pass, so a false value skips the call for that
        // pass only.
        if (((Boolean) this.visibleState.getValue()).booleanValue()) {
            zp.g_2.b(this.scope, null, null, new ValidationCoroutine(this.scrollController, null), 3);
        }
    }
}
