package toolbar

/**
 * An icon button of a Compose toolbar: the icon's drawable and what a tap does.
 */
data class ToolbarAction(
    val iconRes: Int,
    val onClick: () -> Unit,
)
