/*
 * Feeds a RecyclerView from one mixed list, where an Integer entry is drawn as a balance row and a
 * Record entry as a service row, and the row type follows from the entry's class. Service rows are
 * appended through addServiceItem and inflate the layout passed to the constructor. addBalanceItem
 * inserts the balance at the front and keeps the refill listener, and updateBalanceItem later
 * replaces that front entry and redraws it. Each service row binds its icon, text, cost visibility
 * and optional click action from its Record.
 */
package ru.dalmenix.search.activities.services;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.dalmenix.search.R;

public class ServicesAdapter extends RecyclerView.Adapter {
    public interface OnServiceActivatedListener {
        void onServiceActivated();
    }

    public interface BalanceListener {
        void onBalanceRefillClicked();
    }

    /**
     * Row type ids returned by getItemViewType and checked in onCreateViewHolder; any type other
     * than the record type gets the balance layout.
     */
    private static final int BALANCE_VIEW_TYPE = 0;
    private static final int RECORD_VIEW_TYPE = 1;

    /**
     * The balance entry is kept at index 0, ahead of every service record.
     */
    private static final int BALANCE_POSITION = 0;

    /**
     * Holds Record objects and Integer balances together; the runtime type of each entry decides
     * how it is drawn and bound.
     */
    private final List<Object> recordList = new ArrayList<>();
    private final int layout;
    private BalanceListener balanceListener;

    public ServicesAdapter(int layout) {
        this.layout = layout;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == RECORD_VIEW_TYPE) {
            return new RecordHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        }
        final BalanceHolder holder = new BalanceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_services_balance, parent, false));
        // The listener field is read at click time, so the click reaches the listener most
        // recently given to addBalanceItem.
        holder.fullupButton.setOnClickListener(view -> balanceListener.onBalanceRefillClicked());
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: after one service and then a balance are added, index 0 holds an Integer and
        // gets BALANCE_VIEW_TYPE, and index 1 holds a Record and gets RECORD_VIEW_TYPE.
        return recordList.get(position) instanceof Record ? RECORD_VIEW_TYPE : BALANCE_VIEW_TYPE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder class comes from the view type of the same position, so each cast matches the
        // entry stored there.
        if (holder instanceof RecordHolder) {
            ((RecordHolder) holder).setupRecord((Record) recordList.get(position));
        } else {
            ((BalanceHolder) holder).setup((Integer) recordList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return recordList.size();
    }

    /**
     * Appends to the end without notifying observers, so entries added after the list is shown
     * appear only after a later notify call.
     */
    public void addServiceItem(@DrawableRes int icon, @StringRes int text, int cost, boolean showFreeText, OnServiceActivatedListener onServiceActivatedListener) {
        final Record record = new Record();
        record.icon = icon;
        record.text = text;
        record.cost = cost;
        record.showFreeText = showFreeText;
        record.onServiceActivatedListener = onServiceActivatedListener;
        recordList.add(record);
    }

    void addBalanceItem(int balance, BalanceListener balanceListener) {
        this.balanceListener = balanceListener;
        // Inserting at index 0 shifts every service record down by one position.
        recordList.add(BALANCE_POSITION, balance);
    }

    void updateBalanceItem(int balance) {
        // Expects addBalanceItem to have run first: on an empty list set throws
        // IndexOutOfBoundsException, and otherwise it replaces whatever sits at index 0.
        recordList.set(BALANCE_POSITION, balance);
        notifyItemChanged(BALANCE_POSITION);
    }

    private static class BalanceHolder extends RecyclerView.ViewHolder {

        private final TextView balanceText;
        private final View fullupButton;

        BalanceHolder(View itemView) {
            super(itemView);
            balanceText = itemView.findViewById(R.id.your_balance_text);
            fullupButton = itemView.findViewById(R.id.your_balance_fullup_button);
        }

        void setup(int balance) {
            balanceText.setText(String.valueOf(balance));
        }
    }

    private static class RecordHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView text;
        private final TextView cost;
        private final ImageView coins;
        private final TextView freeText;
        private final View costLayout;

        RecordHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.service_icon);
            text = itemView.findViewById(R.id.service_text);
            cost = itemView.findViewById(R.id.service_cost_text);
            coins = itemView.findViewById(R.id.coins);
            freeText = itemView.findViewById(R.id.service_free_text);
            costLayout = itemView.findViewById(R.id.cost_layout);
        }

        void setupRecord(Record record) {
            icon.setImageResource(record.icon);
            text.setText(record.text);
            cost.setText(String.valueOf(record.cost));
            // With showFreeText, a cost of 0 shows the free text and hides the coin icon and
            // number, while a cost of 5 hides the free text and shows the coins and 5. Without
            // showFreeText, a cost of 0 hides the whole cost block.
            if (record.showFreeText) {
                if (record.cost == 0) {
                    freeText.setVisibility(View.VISIBLE);
                    coins.setVisibility(View.GONE);
                    cost.setVisibility(View.GONE);
                } else {
                    freeText.setVisibility(View.GONE);
                    coins.setVisibility(View.VISIBLE);
                    cost.setVisibility(View.VISIBLE);
                }
            } else {
                costLayout.setVisibility(record.cost == 0 ? View.GONE : View.VISIBLE);
            }

            // Holders are reused, so a record without a listener must clear any listener a
            // previous record set on this view.
            if (record.onServiceActivatedListener == null) {
                itemView.setOnClickListener(null);
            } else {
                itemView.setOnClickListener(view -> record.onServiceActivatedListener.onServiceActivated());
            }
        }
    }

    private static class Record {
        @DrawableRes
        int icon;
        @StringRes
        int text;
        int cost;
        boolean showFreeText;
        OnServiceActivatedListener onServiceActivatedListener;
    }
}
