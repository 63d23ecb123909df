/*
 * Renders one list item as a full-width ConstraintLayout containing a badge labelled with the
 * item's title. The item's index sets the spacing above it.
 */
package app.vip2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

@Suppress("FunctionName")
class VipItemComposable {
    /**
     * Property initializers run before this body, so index and title briefly hold 0 and "" before
     * the arguments replace them.
     */
    constructor(index: Int, title: String) {
        this.index = index
        this.title = title
    }

    @Composable
    operator fun invoke() {
        val itemModifier = Modifier
            .fillMaxWidth()
            .padding(top = if (index == 0) 0.dp else 8.dp)

        ConstraintLayout(modifier = itemModifier) {
            VipBadgeContent(
                label = title
            )
        }
    }


    private var index: Int = 0

    private var title: String = ""
}
