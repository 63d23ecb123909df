/*
 * Acts according to its kind. Kind 0 empties the gifts fragment's adapter and redraws it. Any
 * other kind hands two values derived from the incoming object to the target.
 */
package app.gifts3

import en.n_2
import y.k_2
import y.v2_2

class AdapterUpdateCallback(private val kind: Int, private val target: Any) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> { with(target as UserGiftsFragment) {
                mAdapter.items.clear()
                // Clearing the backing list sends no notification by itself, so the full redraw
                // must follow.
                mAdapter.notifyDataSetChanged()
            } }
            else -> { val t = it as k_2; (target as n_2).invoke(t.e.value, v2_2.a.b.invoke(t.f)) }
        }
    }
}
