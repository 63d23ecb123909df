package app.chat.ui

data class KeyboardState(val height: Int,
                         val isAnimationFinished: Boolean,
                         val forceAnimation: Boolean,
                         val heightDp: e4.h_2) {

    /**
     * Open only when the animation has settled and the height is positive, so it reads closed
     * mid-animation.
     */
    val isOpen: Boolean
        get() = isAnimationFinished && (height > 0)
}
