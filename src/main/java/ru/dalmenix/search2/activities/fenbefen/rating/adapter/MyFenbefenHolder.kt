/*
 * Inflates item_fenbefen_my for one adapter row, shows the score from MyFenbefenData as plain
 * text, and passes taps on the quick-fenbefen label to the adapter's Callback.
 */
package ru.dalmenix.search2.activities.fenbefen.rating.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.fenbefen.rating.adapter.FenbefenRatingAdapter.Callback
import ru.dalmenix.search2.activities.fenbefen.rating.adapter.FenbefenRatingAdapter.MyFenbefenData

/**
 * Row showing the user's own sympathy score, with the same quick-fenbefen action as
 * MyPlaceHolder.
 */
class MyFenbefenHolder(
    parent: ViewGroup,
    callback: Callback,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_fenbefen_my,
        parent,
        false,
    )
) {
    private val tvYourFenbefen: TextView = itemView.findViewById(R.id.tvYourFenbefen)
    private val tvQuickFenbefen: TextView = itemView.findViewById(R.id.tvQuickFenbefen)

    /**
     * The listener is set once at construction rather than in bind, so rebinding a recycled holder
     * never adds listeners, and the click carries no row data.
     */
    init {
        tvQuickFenbefen.setOnClickListener {
            callback.onQuickFenbefenClick()
        }
    }

    fun bind(data: MyFenbefenData) {
        tvYourFenbefen.text = data.score.toString()
    }

}
