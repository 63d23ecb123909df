/*
 * Places the dialog's action button under the given title reference. The button is 48dp tall, and
 * its width fills the space left between 82dp insets on each side.
 */
package ru.dalmenix.search2.activities.vip.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ButtonConstraints(private val titleRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            width = Dimension.fillToConstraints
            height = Dimension.value(48.dp)
            top.linkTo(titleRef.bottom, 22.dp)
            // The 34dp bottom link sets how much space lies below the button when the dialog wraps
            // its height.
            bottom.linkTo(parent.bottom, 34.dp)
            start.linkTo(parent.start, 82.dp)
            end.linkTo(parent.end, 82.dp)
        }
    }
}
