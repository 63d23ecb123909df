/*
 * Checks EmojiRepository. shortNameToUnicode replaces known short names, leaves codes of another
 * form alone, and keeps or drops unknown names by its flag. The emoji set holds emoji with and
 * without the variation selector and with skin tones, but no digits.
 */
package ru.dalmenix.search2.repositories

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EmojiRepositoryTest {

    @Test
    fun shortNamesBecomeEmojiAndOtherCodesStayOrGo() {
        assertEquals("hot \uD83D\uDD25!", EmojiRepository.shortNameToUnicode("hot :fire:!"))
        // A code made of digits and an underscore is expected to pass through unchanged.
        assertEquals(":3_17:", EmojiRepository.shortNameToUnicode(":3_17:"))
        assertEquals("a:no_such_emoji:b", EmojiRepository.shortNameToUnicode("a:no_such_emoji:b", false))
        assertEquals("ab", EmojiRepository.shortNameToUnicode("a:no_such_emoji:b", true))
    }

    @Test
    fun emojiSetHoldsBothFormsOfTextEmojiButNoDigits() {
        assertTrue(EmojiRepository.emojis.contains("\u2764"))
        assertTrue(EmojiRepository.emojis.contains("\u2764\uFE0F"))
        assertTrue(EmojiRepository.emojis.contains("\uD83D\uDC4D\uD83C\uDFFB"))
        assertFalse(EmojiRepository.emojis.contains("7"))
        assertTrue(EmojiRepository.maxEmojiLength >= 4)
    }
}
