package app.location.ui

/**
 * Colour set of a shared button. StyledButton picks the theme's primary, secondary or tertiary
 * button colours by the ordinal of the first three; CUSTOM takes the caller's colours. The
 * declaration order is also the index of the esv_*ButtonStyle attributes of EmptyStateView.
 */
enum class ButtonVariant {
    PRIMARY,
    BRAND,
    DANGER,
    CUSTOM
}
