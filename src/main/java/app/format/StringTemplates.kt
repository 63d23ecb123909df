package app.format

/** Text built around a value, as the deep-link paths need it (e.g. "chat/{" 42 "}"). */
object StringTemplates {

    /** The value's text between prefix and suffix: wrap(42, "chat/{", "}") is "chat/{42}". */
    @JvmStatic
    fun wrap(value: Any?, prefix: String, suffix: String): String = prefix + value + suffix
}
