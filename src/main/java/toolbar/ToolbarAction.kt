package toolbar

/**
 * An icon button of a Compose toolbar: the icon's drawable, what a tap does and the word shown
 * under the icon.
 */
data class ToolbarAction(
    val iconRes: Int,
    val onClick: () -> Unit,
    val word: Int? = null,
)
