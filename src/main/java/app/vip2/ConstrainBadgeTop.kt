/*
 * Anchors a fixed 100 by 22 dp element to the parent's start edge, 16 dp below the parent's top
 * edge.
 */
package app.vip2

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ConstrainBadgeTop : (ConstrainScope) -> Unit {
    override operator fun invoke(scope: ConstrainScope) {
        with(scope) {
            // Only the top edge is linked vertically, so the element hangs from the top.
            top.linkTo(parent.top, margin = 16.dp)
            start.linkTo(parent.start)
            width = Dimension.value(100.dp)
            height = Dimension.value(22.dp)
        }
    }
}
