/*
 * Positions the content column 25dp below the title, 16dp from the parent's start and 5dp from its
 * end. fillToConstraints sets its width to the gap between those anchors, for example 328 - 16 - 5
 * = 307dp inside the dialog, which leaves room for the 296dp buttons.
 */
package ru.dalmenix.search2.activities.vip.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class VipAlertDialogTitleConstraints(private val titleRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start, margin = 16.dp)
            end.linkTo(parent.end, margin = 5.dp)
            top.linkTo(titleRef.bottom, margin = 25.dp)
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
        }
    }
}
