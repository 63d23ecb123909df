/*
 * Shows a list of titled on/off switches in a RecyclerView, with each row's flag held in a
 * BooleanItem. addItem appends an item and notifies the insert. onBindViewHolder copies the title
 * and flag into the row's switch and installs a callback that writes a user change back into the
 * item and forwards it to the listener, if one is set. An item's setChecked updates its flag and
 * asks for that row to be rebound.
 */
package app.webrtc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;


import mint.dating.R;

import ru.dalmenix.search2.widgets.SwitcherWidget;

public final class BooleanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * List order equals row order; the position in onBindViewHolder indexes this list directly.
     */
    public final ArrayList<BooleanItem> items = new ArrayList<>();
    public OnItemCheckedListener listener;

    /**
     * Told when the user switches a row; rows set through setChecked are not reported.
     */
    public interface OnItemCheckedListener {
        void onItemChecked(BooleanItem item, boolean checked);
    }

    /** A null listener stops the reports. */
    public final void setListener(OnItemCheckedListener listener) {
        this.listener = listener;
    }

    public final class BooleanItem {
        /**
         * Written both by setChecked and by the switch callback set in onBindViewHolder.
         */
        public boolean checked;
        public final String title;

        public BooleanItem(String title) {
            this.title = title;
        }

        public final void setChecked(boolean checked) {
            this.checked = checked;
            // The row position comes from indexOf, a linear search through items.
            BooleanAdapter.this.notifyItemChanged(BooleanAdapter.this.items.indexOf(this));
        }
    }

    public final class BooleanViewHolder extends RecyclerView.ViewHolder {
        public BooleanViewHolder(View view) {
            super(view);
        }
    }

    public final BooleanItem addItem(String title) {
        BooleanItem booleanItem = new BooleanItem(title);
        items.add(booleanItem);
        // The new item is last, so its position is size - 1.
        notifyItemInserted(items.size() - 1);
        return booleanItem;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BooleanItem booleanItem = items.get(position);
        SwitcherWidget switcherWidget = holder.itemView.findViewById(R.id.boolean_checked);
        switcherWidget.setTitleText(booleanItem.title);
        switcherWidget.setChecked(booleanItem.checked);
        // Installed after the title and flag are applied; the callback holds this position's item.
        switcherWidget.setOnCheckListener(new SwitcherWidget.CacheEntryHolder() {
            @Override
            public void onCheckChanged(boolean checked) {
                booleanItem.checked = checked;
                OnItemCheckedListener itemListener = BooleanAdapter.this.listener;
                if (itemListener != null) {
                    itemListener.onItemChecked(booleanItem, checked);
                }
            }
        });
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView adds the
        // view itself.
        return new BooleanViewHolder(inflater.inflate(R.layout.boolean_adapter_item, parent, false));
    }
}
