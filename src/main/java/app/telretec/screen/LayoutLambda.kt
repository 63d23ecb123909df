/*
 * One class with behavior chosen by kind: kinds 0 and 1 place the captured Placeable at the
 * origin, and any other kind tests whether an index equals the captured selection.
 */
package app.telretec.screen

import androidx.compose.ui.layout.Placeable

class LayoutLambda(
    private val kind: Int,
    private val captured: Any?,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> {
                val child = captured as Placeable
                (p1 as Placeable.PlacementScope).run {
                    child.place(0, 0)
                }
            }

            1 -> {
                val child = captured as Placeable
                (p1 as Placeable.PlacementScope).run {
                    child.place(0, 0)
                }
            }

            else -> {
                // A null selection never matches, since the index is always a non-null Int.
                val selectedIndex = captured as Int?
                val index = p1 as Int
                index == selectedIndex
            }
        }
    }
}
