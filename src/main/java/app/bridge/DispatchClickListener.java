/*
 * A click listener that captures a screen state, response holder, dispatcher, anchor view and item
 * list at construction. On each click it hands them, together with the clicked view, to the static
 * ClickDispatcher.dispatch.
 */
package app.bridge;

import android.view.View;

import java.util.List;

import yads.ClickDispatcher;
import yads.ResponseHolder;
import yads.ScreenState;

public final class DispatchClickListener implements View.OnClickListener {
    public final ScreenState state;
    public final ResponseHolder binding;
    /**
     * The dispatcher is passed as an argument to the static dispatch method rather than called as
     * the receiver.
     */
    public final ClickDispatcher handler;
    public final View anchor;
    public final List items;

    public DispatchClickListener(View anchor, ScreenState state, ResponseHolder binding, ClickDispatcher handler, List items) {
        this.state = state;
        this.binding = binding;
        this.handler = handler;
        this.anchor = anchor;
        this.items = items;
    }

    @Override
    public final void onClick(View view) {
        ScreenState state = this.state;
        ResponseHolder binding = this.binding;
        ClickDispatcher handler = this.handler;
        View anchor = this.anchor;
        List items = this.items;
        // The fixed anchor and the view the framework passes to onClick are separate arguments,
        // and they may differ.
        ClickDispatcher.dispatch(state, binding, handler, anchor, items, view);
    }
}
