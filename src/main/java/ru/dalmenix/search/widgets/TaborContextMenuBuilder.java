/*
 * Collects menu items as pairs of a title resource id and an action, and turns them into a list
 * dialog that runs the action of the tapped row.
 */
package ru.dalmenix.search.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class TaborContextMenuBuilder {
    private final Context context;
    private final List<Pair<Integer, Runnable>> menus = new ArrayList<>();

    public TaborContextMenuBuilder(Context context) {
        this.context = context;
    }

    public TaborContextMenuBuilder addItem(int titleId, Runnable action) {
        menus.add(new Pair<>(titleId, action));
        return this;
    }

    public Dialog build() {
        List<String> titles = new ArrayList<>();

        // Titles are resolved at build time in the order the items were added, so row number which
        // matches menus.get(which). Two items with the same title show as two separate rows.
        for (Pair<Integer, Runnable> action: menus) {
            titles.add(context.getString(action.first));
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                (context, android.R.layout.simple_list_item_1, titles);

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index of the tapped row; for example, 1 runs the action of the
                // second item added.
                menus.get(which).second.run();
            }
        };

        return new AlertDialog.Builder(context)
                .setAdapter(adapter, listener)
                .create();
    }
}
