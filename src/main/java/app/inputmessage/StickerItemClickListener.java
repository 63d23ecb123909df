/*
 * On click, moves the group adapter's selection to this item's position and reports the choice.
 */
package app.inputmessage;

import android.view.View;

public final class StickerItemClickListener implements View.OnClickListener {
    public final StickerGroupAdapter adapter;
    public final int position;

    public StickerItemClickListener(StickerGroupAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The old selected item is redrawn before the selection moves so it can show as
        // unselected. The helper then receives the new position and its group.
        adapter.notifyItemChanged(adapter.getSelectedPosition());
        adapter.setSelectedPosition(position);
        adapter.notifyItemChanged(position);
        adapter.getSelectionHelper().invoke(position, adapter.groupAt(position));
    }
}
