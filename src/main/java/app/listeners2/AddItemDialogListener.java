/*
 * On click, shows a dialog that lists the names of the holder's items that are not already in the
 * holder's widget. It copies and filters the items, maps them to names for an ArrayAdapter, adds
 * non-selectable spacer rows above and below, and builds the dialog around the inflated layout.
 * DropdownItemClickListener handles row clicks and receives the widget, the filtered list, the
 * holder and the dialog. After show, the listener measures the content and limits the window
 * height to a dimension resource.
 */
package app.listeners2;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertController;

import java.util.ArrayList;
import java.util.Collection;

import mint.dating.R;

import ru.dalmenix.structures.IdNameData;
import ru.dalmenix.search2.widgets.MultiValueWidget;

public final class AddItemDialogListener implements View.OnClickListener {
    public final FriendListRepository holder;

    public AddItemDialogListener(FriendListRepository holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(final View showViewId) {
        final MultiValueWidget widget = this.holder.widget;

        // Without a widget there is nothing to compare against, so no dialog is shown.
        if (widget == null) {
            return;
        }

        // Copying lets removeAll below filter entries without changing the holder's own items
        // collection.
        final ArrayList list = new ArrayList(
                (Collection)this.holder.items);

        list.removeAll((Collection)sm.t_2.t0((Iterable)widget.getItems()));

        final ArrayList idNames = new ArrayList(
                sm.n_2.n((Iterable)list, 10)
        );

        // Names are added in the same order as list, and that list is the one passed to the row
        // click listener.
        for (IdNameData elem : (ArrayList<IdNameData>)list) {
            idNames.add(elem.name);
        }

        final View root = LayoutInflater.from(this.holder.getContext()).inflate(
                R.layout.dialog_simple_list, null
        );
        final ArrayAdapter adapter = new ArrayAdapter(
                this.holder.getContext(),
                android.R.layout.simple_list_item_1, idNames
        );
        final ListView listView = root.findViewById(R.id.dialog_simple_list_view);

        listView.setAdapter (adapter);

        // The header and footer are blank views of dialog_padding height that pad the list. A
        // width of -1 is MATCH_PARENT, and passing false to addHeaderView makes them unselectable.
        final View header = new View(this.holder.getContext());
        header.setLayoutParams(new AbsListView.LayoutParams(
                -1, header.getContext().getResources()
                .getDimensionPixelSize(R.dimen.dialog_padding)
        ));

        listView.addHeaderView(header, null, false);

        final View footer = new View(this.holder.getContext());

        footer.setLayoutParams(new AbsListView.LayoutParams(
                -1, footer.getContext().getResources()
                .getDimensionPixelSize(R.dimen.dialog_padding)
        ));

        listView.addFooterView(footer, null, false);

        final androidx.appcompat.app.b_2.a_2 builder =
                new androidx.appcompat.app.b_2.a_2(this.holder.getContext(), R.style.TransparentDialog);
        final AlertController.b_2 ab = builder.a;

        ab.i = root;

        final androidx.appcompat.app.b_2 dialog = builder.a();

        // The click listener is attached before show and is given the dialog, so it can act on the
        // dialog that is shown.
        listView.setOnItemClickListener (
                new DropdownItemClickListener (widget, list, this.holder, dialog));
        dialog.show();

        final DisplayMetrics metrics
                = this.holder.getContext().getResources().getDisplayMetrics();
        final Window dialogWindow = dialog.getWindow();

        if (dialogWindow != null) {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. The height may be replaced
            // after measuring below.
            dialogWindow.setLayout(-1, -2);
        }

        // The content is measured at exactly screen width and at most screen height
        // (Integer.MIN_VALUE is the AT_MOST mode bit), so listHeight is its wanted height, capped
        // at the screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, Integer.MIN_VALUE));

        final int listHeight = root.getMeasuredHeight();
        final int maxHeight = this.holder.getContext().getResources()
                .getDimensionPixelSize(R.dimen.dialog_list_max_height);
        final Window window = dialog.getWindow();

        if (window != null) {
            final WindowManager.LayoutParams layoutParams = window.getAttributes();

            // Example: content measuring 900px against a 600px max fixes the window at 600px,
            // while 400px of content keeps WRAP_CONTENT (-2).
            layoutParams.height = (listHeight > maxHeight) ? maxHeight : -2;

            // This dialog_alert_width value replaces the MATCH_PARENT width that setLayout applied
            // earlier.
            layoutParams.width = window.getContext().getResources()
                    .getDimensionPixelSize(R.dimen.dialog_alert_width);

            window.setAttributes((WindowManager.LayoutParams)layoutParams);
        }
    }
}
