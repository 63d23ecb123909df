package app.settings

/**
 * Discards the string it receives, for callers that need a callback with no effect.
 */
class NoOpStringConsumer2 : (String) -> Unit {
    override operator fun invoke(state: String) {
        // The value is ignored.
    }
}
