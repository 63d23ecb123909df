/*
 * Sizes the bullet marker as an 8dp square at the row's start, 5dp below the row's top.
 * VipAlertDialog gives it a CircleShape background, so it shows as a dot.
 */
package ru.dalmenix.search2.activities.vip.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object VipAlertDialogIconConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            top.linkTo(parent.top, margin = 5.dp)
            width = Dimension.value(8.dp)
            height = Dimension.value(8.dp)
        }
    }
}
