/*
 * Serves as a text-layout callback that calls onOverflow when collapsed text overflows; expanded
 * text never triggers it.
 */
package app.comments

import androidx.compose.ui.text.TextLayoutResult

class DeleteResultCallback(
    val isExpanded: Boolean,
    val onOverflow: () -> Unit,
) : (TextLayoutResult) -> Unit {

    override fun invoke(result: TextLayoutResult) {
        if (!isExpanded && result.hasVisualOverflow) {
            onOverflow()
        }
    }
}
