package app.events2

/**
 * A reminder to a user without a photo to add one: the first or a later one. The notification
 * handler shows it.
 */
data class NoAvatarEvent(val kind: Kind) : MarkerType {
    enum class Kind {
        Fist,
        Second
    }
}
