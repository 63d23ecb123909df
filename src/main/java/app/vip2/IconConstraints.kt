/*
 * Constraint block for a fixed 8dp square pinned to the parent's start edge, 5dp below the
 * parent's top.
 */
package app.vip2

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object IconConstraints : (ConstrainScope) -> Unit {
    override fun invoke(c: ConstrainScope) {
        c.start.linkTo(c.parent.start, margin = 0.dp)
        c.top.linkTo(c.parent.top, margin = 5.dp)
        c.height = Dimension.value(8.dp)
        c.width = Dimension.value(8.dp)
    }
}
