/*
 * Places a constrained composable 16dp below its parent's top, aligned to the parent's start, at a
 * fixed 100 by 22 dp size.
 */
package ru.dalmenix.search2.activities.vip.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * Being a plain function object, it can be passed wherever a ConstrainScope block is expected.
 */
internal object VipItemConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(anchor = scope.parent.top, margin = 16.dp)
        scope.start.linkTo(anchor = scope.parent.start)
        scope.width = Dimension.value(100.dp)
        scope.height = Dimension.value(22.dp)
    }
}
