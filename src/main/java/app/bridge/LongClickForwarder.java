/*
 * Long-click listener that captures a source, holder, binder, anchor view and item list at
 * construction. On a long click it passes them, with the clicked view, to bt0.a. The boolean from
 * bt0.a becomes the listener result, which tells Android whether the long click was consumed.
 */
package app.bridge;

import android.view.View;

import java.util.List;

import yads.as2;
import yads.bt0;

public final class LongClickForwarder implements View.OnLongClickListener {
    public final as2 source;
    public final yads.tt_2 holder;
    public final bt0 binder;
    public final View anchorView;
    public final List items;

    /**
     * The anchor view comes first in this constructor but fourth in the forwarded call, so keep
     * the two orders straight when editing.
     */
    public LongClickForwarder(View anchorView, as2 source, yads.tt_2 holder, bt0 binder, List items) {
        this.source = source;
        this.holder = holder;
        this.binder = binder;
        this.anchorView = anchorView;
        this.items = items;
    }

    @Override
    public final boolean onLongClick(View view) {
        return bt0.a((as2) source, (yads.tt_2) holder, (bt0) binder, (View) anchorView, (List) items, view);
    }
}
