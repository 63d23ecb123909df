package app.listitem

/**
 * ViewData per a l'estat buit.
 */
data class EmptyStateViewData(
    val title: String? = null,
    val subtitle: String? = null,
    val imageId: Int? = null,
    val buttonTopState: ButtonOptions? = null,
    val buttonBottomState: ButtonOptions? = null
)
