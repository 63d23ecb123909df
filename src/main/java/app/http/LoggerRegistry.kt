package app.http

/**
 * Global registry of named loggers. DefaultLog forwards to the logger under "default" and silently
 * drops the message if none is registered.
 */
object LoggerRegistry {
    object DefaultLog {
        fun log(message: String) {
            loggers[DEFAULT]?.log(message)
        }
    }

    private const val DEFAULT = "default"
    val loggers = LinkedHashMap<String, Logger>()
}
