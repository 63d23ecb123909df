package app.base

/**
 * Marks a SystemBarsActivity that gets no status bar scrim; its insets are computed with noScrim.
 */
interface NoScrimActivity
