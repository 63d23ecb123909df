package fullscreen

/**
 * Marks a screen shown without the host's toolbar. TransitionManager never stacks a fullscreen
 * screen on a regular one (or the reverse) in one host: it starts a new host instead, and
 * ApplicationActivity hides its toolbar when started for a fullscreen screen.
 */
interface FullscreenFragment
