/*
 * One-argument callback that branches on kind: 0 passes the float value of a State to n2.v1_2.D, 1
 * removes a row from a ListScreen's adapter, and any other kind shows an m1.r_2 and returns it
 * wrapped in m1.h1_2.
 */
package photoviewer3

import androidx.compose.runtime.State
import screen.ListScreen

class SwipeDirection(val kind: Int, val target: Any) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        when (kind) {
            0 -> {
                val state = target as State<*>
                val layerScope = argument as n2.v1_2
                layerScope.D((state.value as Number).toFloat())
                return Unit
            }
            1 -> {
                val host = target as ListScreen
                val index = argument as Int?
                val adapter = host.mAdapter
                // A null index becomes -1 and fails the bounds check, so a null or out-of-range
                // position leaves the list untouched; for example, index 5 with 5 items does
                // nothing.
                val position = index ?: -1
                val items = adapter.items
                if (position >= 0 && position < items.size) {
                    items.removeAt(position)
                    adapter.notifyItemRemoved(position)
                }
                return Unit
            }
            else -> {
                val dialog = target as m1.r_2
                dialog.show()
                return m1.h1_2(dialog)
            }
        }
    }
}
