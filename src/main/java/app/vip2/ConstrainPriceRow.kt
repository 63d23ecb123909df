/*
 * Places a fixed 136 by 26 dp row, vertically centred in the parent, just before the start edge of
 * the reference passed in.
 */
package app.vip2

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainPriceRow(
    private val refs: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // With both top and bottom linked to the parent and a fixed height, the default bias
            // centres the row vertically.
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            // The row's end sits 16 dp before the referenced element's start.
            end.linkTo(refs.start, margin = 16.dp)
            width = Dimension.value(136.dp)
            height = Dimension.value(26.dp)
        }
    }
}
