/*
 * Transliterates Latin text to Cyrillic by applying the ordered rules in the shared companion
 * list. translit takes each rule in turn and replaces every occurrence of it before moving to the
 * next rule. For that reason, multi-letter rules must come before the single letters they contain.
 */
package ru.dalmenix.search2

import androidx.core.util.Pair
import java.util.ArrayList

class TranslitString(private val text: String) {
    fun translit(): String {
        var result = text
        for (rule in rules) {
            // Matching ignores case: the search runs on a lowercased copy, and the index it finds
            // is applied to the original string.
            var index = result.lowercase().indexOf(rule.first)
            while (index >= 0) {
                var transliteration = rule.second
                // Only the first character of the match decides case, so "Sch" and "SCH" both
                // become "Щ", while "sCH" becomes "щ".
                if (Character.isUpperCase(result[index])) {
                    transliteration = transliteration.uppercase()
                }
                val start = if (index > 0) result.substring(0, index) else ""
                val end = result.substring(index + rule.first.length)
                result = start + transliteration + end
                // Rescanning from the start still ends, because each replacement is Cyrillic and
                // no rule key matches Cyrillic text.
                index = result.lowercase().indexOf(rule.first)
            }
        }
        return result
    }

    companion object {
        /**
         * List order is the order rules are applied. For example, "ya" comes before "a" and "y",
         * so "yama" becomes "яма" instead of "йама".
         */
        val rules = ArrayList<Pair<String, String>>()

        init {
            // "sch" goes before "ch", otherwise "ch" consumes its tail first
            rules.add(Pair("sch", "щ"))
            rules.add(Pair("ch", "ч"))
            rules.add(Pair("ya", "я"))
            rules.add(Pair("yu", "ю"))
            rules.add(Pair("sh", "ш"))
            rules.add(Pair("yo", "ё"))
            rules.add(Pair("a", "а"))
            rules.add(Pair("b", "б"))
            rules.add(Pair("c", "ц"))
            rules.add(Pair("d", "д"))
            rules.add(Pair("e", "е"))
            rules.add(Pair("f", "ф"))
            rules.add(Pair("g", "г"))
            rules.add(Pair("h", "х"))
            rules.add(Pair("i", "и"))
            rules.add(Pair("j", "ж"))
            rules.add(Pair("k", "к"))
            rules.add(Pair("l", "л"))
            rules.add(Pair("m", "м"))
            rules.add(Pair("n", "н"))
            rules.add(Pair("o", "о"))
            rules.add(Pair("p", "п"))
            rules.add(Pair("q", "?"))
            rules.add(Pair("r", "р"))
            rules.add(Pair("s", "с"))
            rules.add(Pair("t", "т"))
            rules.add(Pair("u", "у"))
            rules.add(Pair("v", "в"))
            rules.add(Pair("w", "?"))
            rules.add(Pair("x", "?"))
            rules.add(Pair("y", "й"))
            rules.add(Pair("z", "з"))
        }
    }
}
