package app.photoviewer2

/**
 * The reaction shown by ReactionRow: none yet, like chosen, or wow chosen (wow wins when both are
 * set).
 */
enum class ReactionType {
    Initial,
    LikeSelected,
    WowSelected,
}
