package ru.dalmenix.smileassetdictionary

import android.content.Context
import ru.dalmenix.search2.repositories.EmojiRepository

/**
 * Turns ":short_name:" codes in texts into emoji, through the table of EmojiRepository.
 */
object SmileAssetDictionary {

    /**
     * Loads the table, so later conversions do not pay for it; meant to run off the main thread
     * at start-up.
     */
    @JvmStatic
    fun init(context: Context) {
        EmojiRepository.load()
    }

    /**
     * With removeUnknown a code that names no emoji is removed, otherwise it stays as it is.
     */
    @JvmStatic
    fun shortNameToUnicode(text: String, removeUnknown: Boolean): String =
        EmojiRepository.shortNameToUnicode(text, removeUnknown)
}
