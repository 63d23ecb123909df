/*
 * Lays out a point's text to the right of its marker. Its start sits 10dp after the marker's end
 * and its end 8dp before the row's end. fillToConstraints makes the width whatever lies between
 * those two anchors, so long text wraps instead of running under the marker.
 */
package ru.dalmenix.search2.activities.vip.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class VipAlertDialogPointConstraints(private val pointRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(pointRef.end, margin = 10.dp)
            top.linkTo(parent.top)
            end.linkTo(parent.end, margin = 8.dp)
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
        }
    }
}
