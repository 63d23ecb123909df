package app.ui.clicks

import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.datepicker.g_2
import mint.dating.R

/**
 * Its title text is set on each bind from FaqHeaderItem.title.
 */
class FaqHeaderViewHolder(group: ViewGroup) :
    RecyclerView.ViewHolder(
        g_2.a(group, R.layout.item_faq_header, group, false)
    ) {

    val titleView = itemView.findViewById<TextView>(R.id.tvTitle)

}
