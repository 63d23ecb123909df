package app.dialog

/**
 * The dialogs of this package draw their own surface and scrim in drawContent over the transparent,
 * frameless window of [BaseTransparentDialogFragment].
 */
typealias ComposeDialog = BaseTransparentDialogFragment
