/*
 * Anchors a fixed 60 by 16 dp element to the parent's start edge, sitting 16 dp above the parent's
 * bottom edge.
 */
package app.vip2

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ConstrainBadgeEnd : (ConstrainScope) -> Unit {
    override operator fun invoke(scope: ConstrainScope) {
        with(scope) {
            // No top link is set, so the bottom link alone fixes the vertical position.
            bottom.linkTo(parent.bottom, margin = 16.dp)
            start.linkTo(parent.start)
            width = Dimension.value(60.dp)
            height = Dimension.value(16.dp)
        }
    }
}
