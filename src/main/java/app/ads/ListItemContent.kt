/*
 * Renders one list row: the position label for the item at index, then an ad when the request
 * allows it.
 */
package app.ads

import androidx.compose.runtime.Composable
import k0.e_2

class ListItemContent(
    private val items: List<Any?>,
    private val owner: ListScreenFragment,
    private val sizeItems: List<Any?>
) {
    @Composable
    operator fun e_2.invoke(index: Int) {
        val item = items[index]
        owner.renderPositionLabel(index, item)

        // Without an ad request, only the label is drawn.
        owner.adRequest?.let { request ->
            if (request.shouldShow(index, sizeItems.size)) {
                owner.renderAd()
            }
        }
    }
}
