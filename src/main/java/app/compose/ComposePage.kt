package app.compose

/**
 * Marks a pager page whose view is drawn by Compose rather than by an XML layout.
 */
interface ComposePage
