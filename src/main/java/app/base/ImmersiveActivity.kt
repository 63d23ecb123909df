package app.base

/**
 * Marks a SystemBarsActivity that handles the keyboard itself: it gets no IME padding, no
 * adjust-resize soft input mode and no IME insets animation callback.
 */
interface ImmersiveActivity
