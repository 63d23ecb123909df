/*
 * Collects actions paired with string resource ids, then builds an AlertDialog that lists the
 * resolved strings in the order they were added. Clicking a row makes ItemClickListener run the
 * action at the same index of this builder's items list. Add items before createDialog, because
 * names are resolved only at that point.
 */
package app.listeners2;

import android.content.Context;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import kotlin.Pair;

public final class ListDialogBuilder {
    public final ArrayList items;
    public final Context context;

    public ListDialogBuilder(Context context) {
        this.items = new ArrayList();
        this.context = context;
    }

    public final void addItem(final Runnable r, final int idString) {
        // Stored as Pair(resource id, action). createDialog reads the first component and
        // ItemClickListener reads the second, so the order must stay as it is.
        this.items.add(new Pair<>(idString, r));
    }

    public final AlertDialog createDialog() {
        final ArrayList names = new ArrayList();

        for (final Object p : this.items) {
            // getString resolves each resource id when the dialog is created.
            names.add(this.context.getString(((Integer)((Pair)p).getFirst()).intValue()));
        }

        final ArrayAdapter adapter = new ArrayAdapter(this.context,
                android.R.layout.simple_list_item_1, names);
        final ItemClickListener listener = new ItemClickListener(this);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setAdapter(adapter, listener);

        return builder.create();
    }
}
