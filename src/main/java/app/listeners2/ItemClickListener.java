/*
 * Dialog click listener that runs the action paired with the clicked row in its
 * ListDialogBuilder's item list.
 */
package app.listeners2;

import android.content.DialogInterface;

import kotlin.Pair;

public final class ItemClickListener implements DialogInterface.OnClickListener {
    public final ListDialogBuilder owner;

    public ItemClickListener(final ListDialogBuilder owner) {
        this.owner = owner;
    }

    /**
     * which indexes owner.items directly. This works because createDialog builds the adapter rows
     * in the same order, and each Pair holds its Runnable as the second component.
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        ((Runnable)((Pair)this.owner.items.get(which)).getSecond()).run();
    }
}
