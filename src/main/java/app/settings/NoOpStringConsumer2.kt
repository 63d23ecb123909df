package app.settings

/**
 * Discards the string it receives, for callers that need a callback with no effect.
 */
class NoOpStringConsumer2 : (String) -> Unit {
    override operator fun invoke(value: String) {
        // The value is ignored.
    }
}
