package ru.dalmenix.search2.activities.hearts.couples

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search2.data.hearts.CoupleData

/**
 * The rows of the new couples list, one CoupleHolder per couple. Pages are appended with
 * addData; a refreshed list first goes through clearData.
 */
class NewCouplesAdapter(private val callback: Callback) : RecyclerView.Adapter<CoupleHolder>() {

    interface Callback {
        fun onUserClick(userId: Long)
    }

    private val couples = ArrayList<CoupleData>()

    override fun getItemCount(): Int = couples.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoupleHolder = CoupleHolder(parent, callback)

    override fun onBindViewHolder(holder: CoupleHolder, position: Int) {
        holder.bind(couples[position])
    }

    /**
     * Appends a page; with 20 rows and 10 new ones, rows 20 to 29 are announced.
     */
    fun addData(data: List<CoupleData>) {
        val start = couples.size
        couples.addAll(data)
        notifyItemRangeInserted(start, data.size)
    }

    fun clearData() {
        couples.clear()
        notifyDataSetChanged()
    }
}
