/*
 * Inflates the store's balance row and sends taps on its refill button to a BalanceCallback;
 * StoreAdapter fills balanceText and sets the button's enabled state on each bind.
 */
package app.clicks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mint.dating.R

class BalanceViewHolder(
    parent: ViewGroup,
    callback: BalanceCallback
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_store_balance, parent, false)) {

    val balanceText: TextView = itemView.findViewById(R.id.your_balance_text)
    val fullUpButton: View = itemView.findViewById(R.id.your_balance_fullup_button)

    init {
        fullUpButton.setOnClickListener { callback.onFullUpClick() }
    }

    /**
     * Row model for the balance row: StoreAdapter maps it to view type 0 and shows amount as plain
     * digits.
     */
    class BalanceItem(val amount: Int)
    interface BalanceCallback {
        fun onFullUpClick()
    }
}
