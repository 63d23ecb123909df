package ru.dalmenix.search2.activities.vip.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object CloseButtonConstraints : (ConstrainScope) -> Unit {
    /**
     * The close button is pinned 16dp in from the top-end corner, sized by its icon and word. It
     * does not depend on the other elements.
     */
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            end.linkTo(parent.end, 16.dp)
            top.linkTo(parent.top, 16.dp)
        }
    }
}
