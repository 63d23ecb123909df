/*
 * Converts message text to and from an entity-escaped form; escapeMessage also trims the text and
 * collapses runs of whitespace.
 */
package ru.dalmenix.search2.client.commands.messages

object MessageUtils {
    @JvmStatic
    fun escapeMessage(message: String): String {
        // "&" is replaced first so that entities added later are not escaped again: "a<b" becomes
        // "a&lt;b", not "a&amp;lt;b". After that, five newlines shrink to three, and runs of
        // spaces or tabs shrink to one.
        return message
            .trim()
            .replace("&", "&amp;")
            .replace("\\", "&#92;")
            .replace(">", "&gt;")
            .replace("<", "&lt;")
            .replace("\"", "&quot;")
            .replace("'", "&apos;")
            .replace("\\n{4,}".toRegex(), "\n\n\n")
            .replace(" {2,}".toRegex(), " ")
            .replace("\\t{2,}".toRegex(), "\t")
    }

    @JvmStatic
    fun unescapeMessage(message: String): String {
        // "&amp;" is undone last, so "&amp;lt;" becomes "&lt;", not "<". Collapsed whitespace is
        // not restored.
        return message
            .replace("&#039;", "'")
            .replace("&#92;", "\\")
            .replace("&quot;", "\"")
            .replace("&gt;", ">")
            .replace("&lt;", "<")
            .replace("&apos;", "'")
            .replace("&amp;", "&")
    }
}
