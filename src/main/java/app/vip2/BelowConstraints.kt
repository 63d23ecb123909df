/*
 * Constraint block that puts an element to the right of the given reference, 10dp apart, pinned to
 * the parent's top and stretched to 8dp from the parent's end.
 */
package app.vip2

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BelowConstraints(private val below: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(c: ConstrainScope) {
        c.start.linkTo(below.end, margin = 10.dp)
        c.top.linkTo(c.parent.top, margin = 0.dp)
        c.end.linkTo(c.parent.end, margin = 8.dp)
        c.width = Dimension.fillToConstraints
        c.height = Dimension.wrapContent
    }
}
