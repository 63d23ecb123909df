/*
 * Function object that adds one item to a ContextMenuBuilder. The item's leading icon is a
 * StyledLabel for the menu item's label attribute, and the color the builder gives is passed
 * through as StyledLabel's size argument.
 */
package app.ui.common

import android.content.Context
import app.text4.TextContextMenuItem
import app.text4.TextContextState
import app.ui.button.ContextMenuBuilder

internal class SizedContentLambda(
    private val item: TextContextMenuItem,
    private val context: Context?,
    private val state: TextContextState
) : Function1<ContextMenuBuilder, Unit> {

    override fun invoke(builder: ContextMenuBuilder) {
        builder.item(
            leadingIcon = { color: Long -> StyledLabel(labelRes = item.label, size = color) }
        )
    }
}
