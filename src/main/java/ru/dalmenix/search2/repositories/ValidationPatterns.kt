/*
 * Holds a whole-string regex of letters, digits, '.', '-' and '@', plus three common passwords.
 */
package ru.dalmenix.search2.repositories

object ValidationPatterns {
    val ALLOWED_CHARS = Regex("^[A-Za-z0-9.\\-@]+$")

    val COMMON_PASSWORDS = setOf("qwerty", "12345", "password")
}
