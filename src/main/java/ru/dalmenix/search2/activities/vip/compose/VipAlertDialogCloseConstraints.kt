/*
 * Places the dialog's close icon as a 24dp square, 16dp in from the parent's top and end edges, as
 * a reusable lambda object passed to constrainAs.
 */
package ru.dalmenix.search2.activities.vip.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object VipAlertDialogCloseConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            end.linkTo(parent.end, margin = 16.dp)
            top.linkTo(parent.top, margin = 16.dp)
            width = Dimension.value(24.dp)
            height = Dimension.value(24.dp)
        }
    }
}
