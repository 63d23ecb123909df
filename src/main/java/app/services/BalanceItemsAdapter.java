/*
 * Shows a list that mixes balance rows and service rows in a RecyclerView. The shared items list
 * holds Integer values for balance rows and ServiceItem objects for service rows. getItemViewType
 * maps each entry's class to 1 or 0, onCreateViewHolder inflates the layout for that type, and
 * onBindViewHolder casts the entry back. Anything put in items must therefore be an Integer or a
 * ServiceItem, or binding fails with a ClassCastException.
 */
package app.services;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mint.dating.R;

public final class BalanceItemsAdapter extends RecyclerView.Adapter {
    /**
     * Callers fill this list and the adapter never changes it, so after editing it they must
     * notify the adapter themselves.
     */
    public final ArrayList<Object> items = new ArrayList<>();
    /**
     * Layout inflated for service rows only; the balance row always uses its own fixed layout.
     */
    public final int itemLayoutRes;

    public static final class BalanceViewHolder extends RecyclerView.ViewHolder {
        public final TextView balanceText;
        public final View fullUpButton;

        public BalanceViewHolder(View view) {
            super(view);
            this.balanceText = (TextView) view.findViewById(R.id.your_balance_text);
            this.fullUpButton = view.findViewById(R.id.your_balance_fullup_button);
        }
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final View costLayout;
        public final TextView costText;
        public final TextView text;

        public ItemViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.service_icon);
            this.text = (TextView) view.findViewById(R.id.service_text);
            this.costText = (TextView) view.findViewById(R.id.service_cost_text);
            ImageView imageView = (ImageView) view.findViewById(R.id.coins);
            TextView textView = (TextView) view.findViewById(R.id.service_free_text);
            this.costLayout = view.findViewById(R.id.cost_layout);
        }
    }

    /**
     * Data for one service row: a cost of 0 hides the price block, and a null action leaves the
     * row unclickable.
     */
    public static final class ServiceItem {
        public ServiceItemAction action;
        public int cost;
        public int iconRes;
        /**
         * Bound with setText(int), so this holds a string resource id, not literal text.
         */
        public int title;
    }

    public interface ServiceItemAction {
        void onItemClick();
    }

    public BalanceItemsAdapter(int itemLayoutRes) {
        this.itemLayoutRes = itemLayoutRes;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Example: items [120, serviceItem] yield types 0 and 1; any entry that is not a
        // ServiceItem, including the balance Integer, counts as type 0.
        return this.items.get(position) instanceof ServiceItem ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            ServiceItem serviceItem = (ServiceItem) this.items.get(position);
            itemViewHolder.icon.setImageResource(serviceItem.iconRes);
            // The tint is reapplied on every bind, so each icon is drawn in the one color resource
            // whatever the drawable's own colors.
            itemViewHolder.icon.setImageTintList(ColorStateList.valueOf(itemViewHolder.icon.getContext().getColor(R.color.taborWhite)));
            itemViewHolder.text.setText(serviceItem.title);
            itemViewHolder.costText.setText(String.valueOf(serviceItem.cost));
            // Free services hide the cost block entirely (GONE); priced ones show it.
            itemViewHolder.costLayout.setVisibility(serviceItem.cost == 0 ? View.GONE : View.VISIBLE);
            // Views are recycled, so the listener is cleared explicitly; otherwise a row with no
            // action would keep the previous item's click handler.
            if (serviceItem.action == null) {
                itemViewHolder.itemView.setOnClickListener((View.OnClickListener) null);
                return;
            }
            itemViewHolder.itemView.setOnClickListener(new ServiceItemClickListener(serviceItem));
            return;
        }
        BalanceViewHolder balanceViewHolder = (BalanceViewHolder) viewHolder;
        // Type 0 entries are unboxed as Integer; a null entry here would throw during unboxing.
        int balance = (Integer) this.items.get(position);
        balanceViewHolder.balanceText.setText(String.valueOf(balance));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 1) {
            return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(this.itemLayoutRes, viewGroup, false));
        }
        BalanceViewHolder balanceViewHolder = new BalanceViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_services_balance, viewGroup, false));
        // The top-up button's listener is attached once per holder at creation, not on each bind,
        // because it does not read the row's data.
        balanceViewHolder.fullUpButton.setOnClickListener(new UnsupportedClickListener(this));
        return balanceViewHolder;
    }
}
