/*
 * Binds a fixed index to a selection callback, giving a no-argument click handler.
 */
package app.compose4

class IndexClickAction(
    private val index: Int,
    private val onSelect: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onSelect(index)
    }
}
