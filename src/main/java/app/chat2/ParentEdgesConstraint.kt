/*
 * Pins a composable's top and start edges to the parent and leaves its size to its content.
 */
package app.chat2

import androidx.constraintlayout.compose.ConstrainScope

object ParentEdgesConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
    }
}
