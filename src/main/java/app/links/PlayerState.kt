package app.links

/** The state of the voice message player: nothing playing, playing, or paused mid-message. */
enum class PlayerState {
    Idle,
    Playing,
    Paused
}
