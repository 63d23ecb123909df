package app.listeners2;

import android.content.Context;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertController;

import java.util.ArrayList;

/**
 * Builds a list dialog from pairs of string resource id and action. Rows appear in insertion
 * order.
 */
public final class ListDialogBuilder {
    public final ArrayList items;
    public final Context context;

    public ListDialogBuilder(Context context) {
        this.items = new ArrayList();
        this.context = context;
    }

    public final void addItem(final Runnable r, final int idString) {
        this.items.add(new k5.b_2<>(idString, r));
    }

    public final androidx.appcompat.app.b_2 createDialog() {
        final ArrayList names = new ArrayList();

        for (final Object p : this.items) {
            // Labels resolve only when the dialog is created, so an invalid resource id throws
            // here.
            names.add(this.context.getString(((Integer)((k5.b_2)p).a).intValue()));
        }

        final ArrayAdapter adapter = new ArrayAdapter(this.context,
                android.R.layout.simple_list_item_1, names);
        final ItemClickListener listener = new ItemClickListener(this);
        final androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(this.context);
        final AlertController.b_2 params = builder.a;
        params.g = adapter;
        // Row position maps straight to the items index.
        params.h = listener;

        return builder.a();
    }
}
