/*
 * Describes one sheet button; style defaults to Primary, and the coin and loading flags default to
 * false.
 */
package app.superlike

internal data class SuperlikeSheetButton(
    val text: String,
    val style: SuperlikeButtonStyle = SuperlikeButtonStyle.Primary,
    val showCoin: Boolean = false,
    val isLoading: Boolean = false,
    val onClick: () -> Unit
)
