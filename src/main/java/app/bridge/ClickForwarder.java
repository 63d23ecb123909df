/*
 * Click listener with no state that passes every clicked view to xu5.c.
 */
package app.bridge;

import android.view.View;

import yads.xu5;

public final class ClickForwarder implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        xu5.c(view);
    }
}
