/*
 * Holds two Boolean flags and two Boolean setters, with no logic.
 */
package app.photoviewer2

class PlayingState(
    val liked: Boolean,
    val wow: Boolean,
    val setLikePlaying: (Boolean) -> Unit,
    val setWowPlaying: (Boolean) -> Unit
)
