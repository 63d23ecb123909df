package app.actions

import app.ui.f0_2
import app.search.filter.e_2
import app.search.filter.f_2
import s3.b3_2
import kotlin.math.max
import kotlin.math.min

internal object TextFieldEditing
{
    
    /**
     * Delete the text between [start] and [end] (either order), translating any active composition
     * to the post-deletion coordinates.
     */
    fun deleteRange(buffer: e_2, start: Int, end: Int)
    {
        val composition : b3_2? = buffer.g
        // The range may come in either order, so (5, 2) deletes the text from 2 to 5.
        val lo = min(start, end);
        val hi = max(start, end);
        buffer.c(lo, hi, "")
        if (composition != null)
        {
            val packedComposition = f_2.a(lo, hi, composition.a, 0)
            if (b3_2.d(packedComposition)) buffer.f(null)
            else buffer.e(
                b3_2.g(packedComposition),
                b3_2.f(packedComposition),
                null
            )
        }
    }

    /**
     * Replace the text between [start] and [end] (either order) with [text], trimming the longest
     * common prefix and suffix first. Afterwards the cursor is placed right after the full
     * replacement text.
     */
    fun replaceRange(buffer: e_2, start: Int, end: Int, text: CharSequence)
    {
        val lo = min(start, end)
        val oldHi = max(start, end)
        val newHi = text.length
        // Skipping the common prefix means that replacing "hello" with "help" keeps "hel" and
        // replaces only "lo" with "p".
        var prefix = 0
        while (
            prefix < oldHi - lo &&
            prefix < newHi &&
            text[prefix] == buffer.d[lo + prefix]
        ) prefix++
        var suffix = 0
        // The suffix is bounded by what remains after the prefix, so the two never claim the same
        // character.
        while
        (
            suffix < oldHi - lo - prefix &&
            suffix < newHi - prefix &&
            text[newHi - 1 - suffix] == buffer.d[oldHi - 1 - suffix]
        ) suffix++
        val replaceStart = lo + prefix
        val replaceEnd = oldHi - suffix
        if (replaceStart == replaceEnd && prefix == newHi - suffix)
        {
            // No real change.
            buffer.f(null)
            buffer.i = null
        }
        else buffer.c(replaceStart, replaceEnd, text.subSequence(prefix, newHi - suffix))
        // The cursor uses the untrimmed length, so it lands after the whole new text: lo 2 plus
        // "help" gives 6.
        val cursor = lo + text.length
        buffer.g(f0_2.b(cursor, cursor))
    }

}
