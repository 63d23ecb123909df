/*
 * Converts Latin text to Cyrillic by applying a fixed, ordered table of substitutions to the text
 * given at construction, matching without regard to case. Each pair is applied until none of its
 * occurrences is left before the next pair starts. Because of this, letter groups listed first are
 * replaced before their single letters can be.
 */
package app.links

class Transliterator(private val text: String) {

    // Replaces Latin letters and letter groups with Cyrillic ones, keeping the case of the first letter
    fun transliterate(): String {
        var value = text
        for (i in mappings.indices) {
            val map = mappings[i]
            val key = map.first
            val entry = map.second
            var lower = value.lowercase()
            var pos = lower.indexOf(key)
            while (pos >= 0) {
                var result = entry
                if (value[pos].isUpperCase()) {
                    // The whole replacement is uppercased when the first matched letter is, so
                    // "Sch" and "SCH" both become "Щ".
                    result = entry.uppercase()
                }
                val prefix = if (pos > 0) {
                    value.substring(0, pos)
                } else {
                    ""
                }
                val postfix = value.substring(pos + key.length)
                value = prefix + result + postfix
                lower = value.lowercase()
                // The search restarts from the beginning because the string has changed. It still
                // ends, since the inserted text is never a Latin letter and cannot match a key.
                pos = lower.indexOf(key)
            }
        }
        return value
    }

    companion object {

        /**
         * Order matters: "sch" must come before "sh" and "s", and "ch" before "c" and "h".
         * Otherwise "sch" would turn into "сцх".
         */
        private val mappings = ArrayList<Pair<String, String>>()

        init {
            mappings.add(Pair("sch", "щ"))
            mappings.add(Pair("ch", "ч"))
            mappings.add(Pair("ya", "я"))
            mappings.add(Pair("yu", "ю"))
            mappings.add(Pair("sh", "ш"))
            mappings.add(Pair("yo", "ё"))
            mappings.add(Pair("a", "а"))
            mappings.add(Pair("b", "б"))
            mappings.add(Pair("c", "ц"))
            mappings.add(Pair("d", "д"))
            mappings.add(Pair("e", "е"))
            mappings.add(Pair("f", "ф"))
            mappings.add(Pair("g", "г"))
            mappings.add(Pair("h", "х"))
            mappings.add(Pair("i", "и"))
            mappings.add(Pair("j", "ж"))
            mappings.add(Pair("k", "к"))
            mappings.add(Pair("l", "л"))
            mappings.add(Pair("m", "м"))
            mappings.add(Pair("n", "н"))
            mappings.add(Pair("o", "о"))
            mappings.add(Pair("p", "п"))
            mappings.add(Pair("q", "?"))
            mappings.add(Pair("r", "р"))
            mappings.add(Pair("s", "с"))
            mappings.add(Pair("t", "т"))
            mappings.add(Pair("u", "у"))
            mappings.add(Pair("v", "в"))
            mappings.add(Pair("w", "?"))
            mappings.add(Pair("x", "?"))
            mappings.add(Pair("y", "й"))
            mappings.add(Pair("z", "з"))
        }
    }

}
