/*
 * Two supported languages, each paired with its lowercase code string.
 */
package app.core2

enum class Language(val code: String) {
    RU("ru"),
    EN("en")
}
