package app.listeners2;

import android.view.View;

import kotlin.jvm.functions.Function0;


/**
 * Click listener that ignores the clicked view and runs the stored no-argument function,
 * discarding its result.
 */
public final class ProfileItemClickListener implements View.OnClickListener {
    public final Function0 action;

    public ProfileItemClickListener(Function0 action) {
        this.action = action;
    }

    public void onClick(View view) {
        action.invoke();
    }
}
