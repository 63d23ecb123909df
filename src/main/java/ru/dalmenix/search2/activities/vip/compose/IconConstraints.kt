/*
 * Centres the warning icon horizontally by linking both of its sides to the parent. It sits 24dp
 * below the dialog's top and keeps its own wrapped size.
 */
package ru.dalmenix.search2.activities.vip.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object IconConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            end.linkTo(parent.end)
            start.linkTo(parent.start)
            top.linkTo(parent.top, 24.dp)
            width = Dimension.wrapContent
            height = Dimension.wrapContent
        }
    }
}
