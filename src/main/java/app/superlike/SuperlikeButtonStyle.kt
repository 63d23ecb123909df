package app.superlike

/**
 * The look of a superlike sheet's button: Primary takes the theme's primary button colours,
 * Secondary its secondary ones.
 */
enum class SuperlikeButtonStyle {
    Primary,
    Secondary,
}
