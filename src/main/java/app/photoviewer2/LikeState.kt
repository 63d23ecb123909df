package app.photoviewer2

/**
 * Animation state of the like and wow buttons. ReactionStateEffect waits by ordinal (300 ms at
 * LikeAnimating, 70 ms at WowAnimating), so the order is fixed.
 */
enum class LikeState {
    Initial,
    LikeAnimating,
    LikeSelected,
    WowAnimating,
}
