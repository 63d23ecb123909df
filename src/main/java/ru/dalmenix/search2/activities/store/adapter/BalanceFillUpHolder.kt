/*
 * Holder for the store's balance row. Binding writes the balance number as plain text, and taps on
 * the fill-up button go to the Callback given at construction.
 */
package ru.dalmenix.search2.activities.store.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R

class BalanceFillUpHolder(
    parent: ViewGroup,
    callback: Callback,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_store_balance,
        parent,
        false
    )
) {
    class BalanceFillUpData(
        val balance: Int,
    )

    interface Callback {
        fun onBalanceFillUpClick()
    }

    private val balanceText: TextView = itemView.findViewById(R.id.your_balance_text)
    private val fillUpButton: View = itemView.findViewById(R.id.your_balance_fullup_button)

    init {
        // The listener is wired once here rather than in bind, because the callback does not
        // change when this holder is rebound.
        fillUpButton.setOnClickListener { callback.onBalanceFillUpClick() }
    }

    fun bind(data: BalanceFillUpData) {
        balanceText.text = data.balance.toString()
    }
}
