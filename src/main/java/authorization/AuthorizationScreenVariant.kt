package authorization

/**
 * Variant of the authorization screen a registration attempt started from. value is what is
 * stored with the attempt, put into notification intents and sent as screen_variant.
 */
enum class AuthorizationScreenVariant(val value: String) {
    NEW("new"),
    OLD("old");

    companion object {
        /**
         * The variant whose value is the given text; null for null or an unknown text.
         */
        fun fromString(value: String?): AuthorizationScreenVariant? =
            if (value == null) null else entries.firstOrNull { it.value == value }

        /**
         * Reads the value saved with a registration attempt.
         */
        fun parse(value: String?): AuthorizationScreenVariant? = fromString(value)
    }
}
