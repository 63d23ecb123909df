/*
 * Spans the dialog title across the full parent width and places its top 39dp below the parent's
 * top. With fillToConstraints the text wraps within that width, and its height follows its lines.
 */
package ru.dalmenix.search2.activities.vip.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object VipAlertDialogHeaderConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
            top.linkTo(parent.top, margin = 39.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
