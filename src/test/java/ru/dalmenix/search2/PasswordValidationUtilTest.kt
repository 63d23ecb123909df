/*
 * Checks that PasswordValidationUtil.validate returns the list of broken-rule codes. Each bad
 * password here breaks exactly one rule and gets a one-element list, and a valid password gets an
 * empty list.
 */
package ru.dalmenix.search2

import org.junit.Assert.assertEquals
import org.junit.Test

class PasswordValidationUtilTest {
    @Test
    fun reportsEachBrokenRule() {
        assertEquals(listOf(PasswordValidationUtil.ERROR_EMPTY), PasswordValidationUtil.validate(""))
        // Four characters are too short, and 32 are too long.
        assertEquals(listOf(PasswordValidationUtil.ERROR_SHORT), PasswordValidationUtil.validate("k7Fq"))
        assertEquals(listOf(PasswordValidationUtil.ERROR_LONG), PasswordValidationUtil.validate("k7Fq2mZx".repeat(4)))
        // Cyrillic letters give ERROR_NO_LATIN even with Latin letters and a digit in the
        // password.
        assertEquals(listOf(PasswordValidationUtil.ERROR_NO_LATIN), PasswordValidationUtil.validate("пароль7Fq"))
        // A run of ascending digits and a mirrored run of letters are both rejected as weak.
        assertEquals(listOf(PasswordValidationUtil.ERROR_WEAK), PasswordValidationUtil.validate("123456"))
        assertEquals(listOf(PasswordValidationUtil.ERROR_WEAK), PasswordValidationUtil.validate("abccba"))
        assertEquals(emptyList<Int>(), PasswordValidationUtil.validate("k7Fq2mZx"))
    }
}
