package base

/**
 * Marks an activity that draws its whole screen with Compose (setContent) rather than a layout
 * or a fragment.
 */
interface ComposeScreen
