package ru.dalmenix.search2.repositories

import android.icu.lang.UCharacter
import android.icu.lang.UProperty
import android.icu.text.UnicodeSet
import android.os.Build

/**
 * The emoji of the platform's Unicode data, and the conversion of ":short_name:" codes into them.
 * A short name is the emoji's Unicode character name in lower case, with '_' for spaces and
 * hyphens: ":fire:" gives "🔥", ":broken_heart:" gives "💔".
 */
object EmojiRepository {

    /**
     * Every known emoji as text: single emoji ("🔥", "❤" and "❤️"), skin tone, keycap and flag
     * sequences, and from Android 13 on every recommended sequence, ZWJ ones included.
     */
    @JvmField
    val emojis: Set<String> = loadEmojis()

    /**
     * Length in chars of the longest entry of emojis.
     */
    @JvmField
    val maxEmojiLength: Int = emojis.maxOfOrNull { it.length } ?: 0

    private val shortNameCode = Regex(":([a-z0-9_]+):")

    private val emojiByShortName: Map<String, String> by lazy { loadShortNames() }

    /**
     * Replaces every known short name code by its emoji; unknown codes, such as sticker codes
     * ":3_17:", stay as they are.
     */
    @JvmStatic
    fun shortNameToUnicode(text: String): String = shortNameToUnicode(text, false)

    /**
     * As shortNameToUnicode(text), but with removeUnknown a code that names no emoji is removed.
     */
    @JvmStatic
    fun shortNameToUnicode(text: String, removeUnknown: Boolean): String =
        shortNameCode.replace(text) { match ->
            emojiByShortName[match.groupValues[1]] ?: if (removeUnknown) "" else match.value
        }

    /**
     * The text of a received message with its short name codes turned into emoji.
     */
    @JvmStatic
    fun processEmoji(message: String): String = shortNameToUnicode(message)

    /**
     * A user's status line with its short name codes turned into emoji.
     */
    @JvmStatic
    fun parseStatus(status: String): String = shortNameToUnicode(status)

    /**
     * Builds the short name table now instead of at the first conversion.
     */
    @JvmStatic
    fun load() {
        emojiByShortName.size
    }

    private fun loadEmojis(): Set<String> {
        val result = HashSet<String>()
        // Emoji shown as emoji by default
        for (emoji in UnicodeSet("[:Emoji_Presentation:]")) {
            result.add(emoji)
        }
        // Emoji shown as text by default count both bare and with the emoji variation selector
        for (emoji in UnicodeSet("[[:Emoji:]-[:Emoji_Presentation:]-[:ASCII:]]")) {
            result.add(emoji)
            result.add(emoji + VARIATION_SELECTOR)
        }
        for (base in UnicodeSet("[:Emoji_Modifier_Base:]")) {
            for (modifier in UnicodeSet("[:Emoji_Modifier:]")) {
                result.add(base + modifier)
            }
        }
        for (key in "0123456789#*") {
            result.add("$key$VARIATION_SELECTOR$KEYCAP")
        }
        val indicators = UnicodeSet("[:Regional_Indicator:]").toList()
        for (first in indicators) {
            for (second in indicators) {
                result.add(first + second)
            }
        }
        // The sequence data of the emoji properties of strings came with Android 13
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            for (emoji in UnicodeSet("[:RGI_Emoji:]")) {
                result.add(emoji)
            }
        }
        return result
    }

    private fun loadShortNames(): Map<String, String> {
        val result = HashMap<String, String>()
        for (emoji in UnicodeSet("[[:Emoji:]-[:ASCII:]]")) {
            val codePoint = emoji.codePointAt(0)
            val name = UCharacter.getName(codePoint) ?: continue
            val shortName = name.lowercase().replace(' ', '_').replace('-', '_')
            result[shortName] =
                if (UCharacter.hasBinaryProperty(codePoint, UProperty.EMOJI_PRESENTATION)) emoji
                else emoji + VARIATION_SELECTOR
        }
        return result
    }

    private const val VARIATION_SELECTOR = "\uFE0F"
    private const val KEYCAP = "\u20E3"
}
