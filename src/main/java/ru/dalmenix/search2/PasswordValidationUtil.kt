package ru.dalmenix.search2

import android.content.Context
import mint.dating.R

/**
 * The rules a new password must meet, as error codes: 1 empty, 2 letters other than Latin (or a
 * space), 3 shorter than 6 characters, 4 too simple, 5 longer than 26 characters. The rules are
 * the earlier generation's ValidationService ones.
 */
object PasswordValidationUtil {
    const val ERROR_EMPTY = 1
    const val ERROR_NO_LATIN = 2
    const val ERROR_SHORT = 3
    const val ERROR_WEAK = 4
    const val ERROR_LONG = 5

    private const val MIN_LENGTH = 6
    private const val MAX_LENGTH = 26

    /** Every rule that password breaks, in code order; an empty list for a valid password. */
    @JvmStatic
    fun validate(password: String?): List<Int> {
        if (password.isNullOrEmpty()) return listOf(ERROR_EMPTY)
        val errors = ArrayList<Int>()
        if (password.any { it == ' ' || it.code > 0x7E || it.code < 0x20 }) errors += ERROR_NO_LATIN
        if (password.length < MIN_LENGTH) errors += ERROR_SHORT
        if (isWeak(password)) errors += ERROR_WEAK
        if (password.length > MAX_LENGTH) errors += ERROR_LONG
        return errors
    }

    /** The messages of codes, in the same order. */
    @JvmStatic
    fun validationErrorsToStrings(context: Context, codes: List<Int>): List<String> = codes.map {
        context.getString(
            when (it) {
                ERROR_EMPTY -> R.string.password_validation_error_empty
                ERROR_SHORT -> R.string.password_validation_error_short
                ERROR_WEAK -> R.string.password_validation_error_weak
                ERROR_LONG -> R.string.password_validation_error_long
                else -> R.string.password_validation_error_no_latin
            }
        )
    }

    /**
     * Too simple: "qwerty", a palindrome ("aaaaaa", "abccba"), a run of digits each one more than
     * the one before ("123456"), or two palindrome halves ("abaxyx").
     */
    private fun isWeak(password: String): Boolean =
        password.equals("qwerty", ignoreCase = true) ||
            isPalindrome(password) ||
            isIncrementedDigits(password) ||
            (isPalindrome(password.substring(0, password.length / 2)) &&
                isPalindrome(password.substring(password.length / 2)))

    private fun isPalindrome(text: String): Boolean = text == text.reversed()

    private fun isIncrementedDigits(text: String): Boolean =
        text.all { it.isDigit() } && text.zipWithNext().all { (a, b) -> b.digitToInt() == a.digitToInt() + 1 }
}
