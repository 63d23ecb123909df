package app.links

/**
 * Brand flavor the authorization and registration screens are drawn for.
 *
 * A logo-only flavor shows its logo without the tagline. A flavor that follows the system theme
 * tints its icons for the light system mode.
 */
enum class AppFlavorTelecom(
    val isLogoOnly: Boolean,
    private val followsSystem: Boolean,
) {
    Mint(isLogoOnly = false, followsSystem = true);

    fun isMint(): Boolean = this == Mint

    fun followsSystemTheme(): Boolean = followsSystem

    companion object
}
