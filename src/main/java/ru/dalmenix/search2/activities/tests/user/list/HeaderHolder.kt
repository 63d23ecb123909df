/*
 * View holder for the header row of the user tests list; it inflates the header layout without
 * attaching it to the parent.
 */
package ru.dalmenix.search2.activities.tests.user.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R

class HeaderHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_user_tests_header, parent, false)
) {
    private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)

    fun bind(data: UserTestsAdapter.HeaderData) {
        // testsCount fills the format argument of the passed-tests title string.
        tvTitle.text = itemView.resources.getString(R.string.user_tests_passed_tests_title, data.testsCount)
    }
}
