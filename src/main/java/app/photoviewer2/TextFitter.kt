/*
 * Reads each layout of ExpandableText's text and writes back the shortened text, the truncated
 * flag and the icon position. The first pass over the full text cuts it to leave room for the icon
 * on the last line. The shortened text then recomposes, and a later pass places the icon.
 */
package app.photoviewer2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

internal class TextFitter(
    val density: Density,
    val text: String,
    val isExpanded: MutableState<Boolean>,
    val isTruncated: MutableState<Boolean>,
    val trimmedText: MutableState<String>,
    val textPosition: MutableState<Offset>,
) : (TextLayoutResult) -> Unit {
    override fun invoke(result: TextLayoutResult) {
        val layout = result.multiParagraph
        if (isExpanded.value) {
            isTruncated.value = false
            return
        }
        val width = result.size.width.toFloat()
        // size of the expand icon and the gap in front of it
        val iconSize = with(density) { 16.dp.toPx() }
        val iconGap = with(density) { 4.dp.toPx() }
        val lastLine = layout.lineCount - 1
        val right = result.getLineRight(lastLine)
        val top = layout.getLineTop(lastLine)
        val middle = (layout.getLineBottom(lastLine) + top) / 2f
        // Example: at density 2 the icon is 32 px and the gap 8 px. With width 300, a last line
        // ending at 290 needs 330 px, so the cut falls at x = 260 on that line.
        if (result.hasVisualOverflow && right + iconGap + iconSize > width) {
            isTruncated.value = true
            val truncatePoint = layout.getOffsetForPosition(Offset(width - iconSize - iconGap, middle))
            var truncatedText = text.substring(0, truncatePoint).trim()
            val spaceIndex = truncatedText.lastIndexOf(' ')
            // The cut moves back to the last space so no word is split; text with no space is cut
            // mid-word.
            if (spaceIndex > 0) {
                truncatedText = truncatedText.substring(0, spaceIndex)
            }
            trimmedText.value = truncatedText
            return
        }

        // Text that was already shortened counts as truncated even without overflow.
        if (result.hasVisualOverflow || trimmedText.value != text) {
            isTruncated.value = true
            textPosition.value = Offset(right + iconGap, middle - iconSize / 2f)
        } else {
            isTruncated.value = false
        }
    }
}
