/*
 * Makes a tap anywhere on a file row flip that row's checkbox.
 */
package app.filepreview;

import android.view.View;

public final class ToggleSelectionClickListener implements View.OnClickListener {
    public final FileSelectionAdapter.FileSelectionViewHolder viewHolder;

    public ToggleSelectionClickListener(FileSelectionAdapter.FileSelectionViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    /**
     * Clicking on the item's container toggles its selection.
     */
    @Override
    public final void onClick(View view) {
        // toggle changes the checked state, which fires FileSelectionListener, so row taps obey
        // the same selection limit as taps on the box itself.
        viewHolder.selectionCheckBox.toggle();
    }
}
