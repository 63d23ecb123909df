/*
 * Builds the row that states the user's place in the rating. bind maps the row's ListType to a sex
 * phrase and an age phrase, turns the country into a name through CountryMap, and formats these
 * with the position into one sentence. The shortfall is shown as a bare number. Taps on the
 * quick-fenbefen label go to the Callback through a listener set once in the constructor.
 */
package ru.dalmenix.search2.activities.fenbefen.rating.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.fenbefen.rating.ListType
import ru.dalmenix.search2.activities.fenbefen.rating.adapter.FenbefenRatingAdapter.Callback
import ru.dalmenix.search2.activities.fenbefen.rating.adapter.FenbefenRatingAdapter.MyPlaceData
import ru.dalmenix.structures.CountryMap

class MyPlaceHolder(
    parent: ViewGroup,
    callback: Callback,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_fenbefen_my_place,
        parent,
        false,
    )
) {
    private val tvYourPlace: TextView = itemView.findViewById(R.id.tvYourPlace)
    private val tvNotEnough: TextView = itemView.findViewById(R.id.tvNotEnough)
    private val tvQuickFenbefen: TextView = itemView.findViewById(R.id.tvQuickFenbefen)

    init {
        tvQuickFenbefen.setOnClickListener {
            callback.onQuickFenbefenClick()
        }
    }

    fun bind(data: MyPlaceData) {
        // Because this when is an expression with no else branch, it must cover every ListType, so
        // a new list type needs a branch here and in the age table below.
        val sex = when (data.listType) {
            ListType.GIRLS_UNDER_30 -> R.string.fenbefen_rating_among_girls
            ListType.GIRLS_OLDER_THAN_30 -> R.string.fenbefen_rating_among_girls
            ListType.MEN_UNDER_30 -> R.string.fenbefen_rating_among_men
            ListType.MEN_OLDER_THAN_30 -> R.string.fenbefen_rating_among_men
        }
        // The string CountryMap returns for data.country is inserted as the third format argument.
        val country = CountryMap.instance().caseNameByCountry(data.country)
        val age = when (data.listType) {
            ListType.GIRLS_UNDER_30 -> R.string.fenbefen_rating_under_the_age_of
            ListType.GIRLS_OLDER_THAN_30 -> R.string.fenbefen_rating_older_than
            ListType.MEN_UNDER_30 -> R.string.fenbefen_rating_under_the_age_of
            ListType.MEN_OLDER_THAN_30 -> R.string.fenbefen_rating_older_than
        }

        // Argument order is position, sex phrase, country, age phrase, and it must match the
        // placeholders in fenbefen_rating_your_place.
        tvYourPlace.text = itemView.context.getString(
            R.string.fenbefen_rating_your_place,
            data.position,
            itemView.context.getString(sex),
            country,
            itemView.context.getString(age),
        )
        // The difference is printed as is, with no unit or sign handling, so a difference of 12
        // shows as 12.
        tvNotEnough.text = data.difference.toString()
    }

}
