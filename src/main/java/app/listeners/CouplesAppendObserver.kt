/*
 * Appends each delivered page to the adapter, treating null as empty. Insertion starts at the old
 * size, so 10 rows plus 5 new ones notifies positions 10 to 14.
 */
package app.listeners

import androidx.lifecycle.Observer
import ru.dalmenix.search2.data.hearts.CoupleData

class CouplesAppendObserver(val fragment : NewCouplesFragment) : Observer<List<CoupleData>?> {
    override fun onChanged(value: List<CoupleData>?) {
        val couples = value ?: listOf()
        fragment.adapter.apply {
            this.couples.addAll(couples)
            notifyItemRangeInserted(this.couples.size - couples.size, couples.size)
        }
    }
}
