/*
 * Chooses one of two actions by kind. Kind 0 appends a page of items to an AuthActivitiesFragment
 * adapter. Any other kind shows the StoreFragment progress view only when p1 is true.
 */
package app.profile.dialog

import androidx.fragment.app.Fragment
import app.shop.gift.StoreFragment

class AdapterInsertFunction(
    val fragment: Fragment,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val k = fragment as AuthActivitiesFragment
                // A null list leaves the adapter untouched and still returns Unit.
                val list = p1 as List<Any>?
                if (list != null) {
                    val e = k.mAdapter
                    val t = e.items
                    t.addAll(list)
                    // The range starts at the old size. For example, 5 existing items plus 3 new
                    // ones give a size of 8, so 3 rows are inserted starting at position 5.
                    e.notifyItemRangeInserted(t.size - list.size, list.size)
                }
                return Unit
            }
            else -> {
                val h = fragment as StoreFragment
                // Both null and false hide the progress view.
                val b2 = p1 as Boolean?
                h.binding.progressView.setVisible(b2 == true)
                return Unit
            }
        }
    }
}
