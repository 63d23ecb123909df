/*
 * Adapts a Kotlin no-argument function into a View click listener that invokes it on every click
 * and ignores the clicked view.
 */
package app.listeners2;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements View.OnClickListener {
    public final Function0 action;

    public ActionClickListener(Function0 action) {
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        action.invoke();
    }
}
