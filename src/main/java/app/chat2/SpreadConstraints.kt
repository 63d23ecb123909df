/*
 * Places a composable directly below the given reference and stretches it across the parent from
 * start to end.
 */
package app.chat2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class SpreadConstraints(private val parent: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(parent.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        // fillToConstraints makes the width equal the start-to-end span, which is the full parent
        // width.
        scope.width = Dimension.fillToConstraints
    }
}
