/*
 * Maps the two search tabs to integer codes; parse turns 1 or 2 back into a type and throws
 * IllegalStateException for any other value.
 */
package ru.dalmenix.search2.activities.fenbefen.search

enum class FragmentType(val value: Int) {
    SEARCH(1),
    YOU_LIKED(2);

    companion object {
        fun parse(value: Int): FragmentType {
            return when (value) {
                1 -> SEARCH
                2 -> YOU_LIKED
                else -> error("no such type")
            }
        }
    }
}
