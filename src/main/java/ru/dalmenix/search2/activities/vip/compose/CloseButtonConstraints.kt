package ru.dalmenix.search2.activities.vip.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object CloseButtonConstraints : (ConstrainScope) -> Unit {
    /**
     * The icon is pinned 16dp in from the top-end corner as a fixed 24dp square. It does not
     * depend on the other elements.
     */
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            end.linkTo(parent.end, 16.dp)
            top.linkTo(parent.top, 16.dp)
            width = Dimension.value(24.dp)
            height = Dimension.value(24.dp)
        }
    }
}
