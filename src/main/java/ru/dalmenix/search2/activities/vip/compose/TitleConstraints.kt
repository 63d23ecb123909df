/*
 * Places the title 14dp below the given icon reference and spans the parent width minus 20dp on
 * each side. Its height wraps, so a longer title grows downward.
 */
package ru.dalmenix.search2.activities.vip.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TitleConstraints(private val iconRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // fillToConstraints makes the width come from the start and end links, so the text
            // wraps inside the insets.
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
            top.linkTo(iconRef.bottom, 14.dp)
            start.linkTo(parent.start, 20.dp)
            end.linkTo(parent.end, 20.dp)
        }
    }
}
