/*
 * Wraps a Kotlin no-argument function as an Android click listener; every click invokes it once
 * and the view argument goes unused.
 */
package app.click;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class InvokeOnClickListener implements View.OnClickListener {
    public final Function0 action;

    public InvokeOnClickListener(Function0 action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        this.action.invoke();
    }
}
