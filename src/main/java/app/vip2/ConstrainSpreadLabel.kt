/*
 * Lays a 1 dp strip along the parent's bottom edge, stretched across the full width between its
 * start and end.
 */
package app.vip2

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ConstrainSpreadLabel : (ConstrainScope) -> Unit {
    override operator fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            // fillToConstraints takes the width from the start and end links, so it needs both.
            width = Dimension.fillToConstraints
            height = Dimension.value(1.dp)
        }
    }
}
