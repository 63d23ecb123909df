/*
 * Shows the week, month and total labels of the best-authors list. On every bind, DradeZaAdapter
 * calls bindPeriodLabel for each label, so the label of the active period gets the highlight
 * color. init attaches a different click listener to each label, each built with the fragment as
 * its callback.
 */
package app.ui.listeners2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dradeza.DradeZaFragment
import mint.dating.R

class PeriodViewHolder(
    parent: ViewGroup,
    callback: DradeZaFragment
): RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_best_authors_period, parent, false)
) {

    companion object {
        /**
         * Sets both the text and the color on every call, so a recycled label does not keep the
         * highlight from its previous bind.
         */
        fun bindPeriodLabel(context: Context, view: TextView, stringId: Int, activated: Boolean) {
            view.text = context.getString(stringId)
            if (activated) view.setTextColor(context.getColor(R.color.tabor_feed_rating_period_text_color))
            else view.setTextColor(context.getColor(R.color.tabor_base_colored_primary_text_color))
        }
    }
    val weekText = itemView.findViewById<TextView>(R.id.tvWeek)
    val monthText = itemView.findViewById<TextView>(R.id.tvMonth)
    val totalText = itemView.findViewById<TextView>(R.id.tvTotal)

    init {
        // The listeners are attached once, here, and are not replaced on later binds.
        weekText.setOnClickListener(ViewClickListener(0, callback))
        monthText.setOnClickListener(PeriodClickListener(0, callback))
        totalText.setOnClickListener(TotalPeriodClickListener(callback))
    }
}
