/*
 * Pins a 24 dp square to the parent's end edge, centred vertically.
 */
package app.vip2

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ConstrainTitle : (ConstrainScope) -> Unit {
    override operator fun invoke(scope: ConstrainScope) {
        with(scope) {
            end.linkTo(parent.end)
            // Linking both top and bottom to the parent with a fixed height centres the square,
            // using the default bias.
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            width = Dimension.value(24.dp)
            height = Dimension.value(24.dp)
        }
    }
}
