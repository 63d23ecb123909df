/*
 * Adapts a Kotlin no-argument function to an Android click listener, calling it once per click and
 * ignoring the clicked view.
 */
package app.click;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class CallbackOnClickListener implements View.OnClickListener {
    public final Function0 callback;

    public CallbackOnClickListener(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        this.callback.invoke();
    }
}
