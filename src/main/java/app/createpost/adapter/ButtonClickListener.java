/*
 * Click listener that ignores the clicked view and calls the callback's onAddClick each time it
 * fires.
 */
package app.createpost.adapter;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final CreatePostAdapter.CreatePostCallback callback;

    public ButtonClickListener(CreatePostAdapter.CreatePostCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(final View it) {
        this.callback.onAddClick();
    }
}
