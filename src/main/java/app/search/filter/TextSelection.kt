package app.search.filter

import app.ui.f0_2
import app.scroll.b2_2
import o0.b0_2
import s3.b3_2

/**
 * Maps a packed selection after the range [start, end) is replaced by newSize characters. For
 * example, selection 10..15 with 2..4 replaced by 5 characters shifts by +3 to 13..18.
 */
public fun remapSelection(start: Int, end: Int, oldSelection: Long, newSize: Int): Long {
    val oldSelStart = b3_2.g(oldSelection)
    val oldSelEnd = b3_2.f(oldSelection)

    // A selection ending exactly at start falls through to the branches below. A cursor at 5 with
    // 3 characters inserted at 5 moves to 8..8.
    if (oldSelEnd < start) {
        // selection ends before the edit, not affected
        return oldSelection
    }

    return when {
        // A non-collapsed selection keeps its start. Selection 2..10 with 4..6 replaced by 5
        // characters becomes 2..13.
        oldSelStart <= start && end <= oldSelEnd -> {
            // edit lies within the selection, shift its end by the size difference
            f0_2.b(
                oldSelStart + (newSize - (end - start)).let {
                    // a collapsed selection moves as a whole
                    if (oldSelStart == oldSelEnd) it else 0
                },
                oldSelEnd + (newSize - (end - start)),
            )
        }

        oldSelStart > start && oldSelEnd < end -> {
            // selection is replaced, place cursor at the end of new selection
            f0_2.b(
                start + newSize,
                start + newSize,
            )
        }

        // Reached only when the selection neither contains the edit nor lies inside it.
        oldSelStart < end -> {
            // edit intersects with selection
            when {
                start < oldSelStart -> {
                    // edit starts before selection start
                    // move selection start to the end of the new text, shift selection end by the size difference
                    f0_2.b(
                        start + newSize,
                        oldSelEnd + newSize - (end - start),
                    )
                }

                else -> {
                    // edit starts at or after selection start
                    // cut the selection at the start of the edit
                    f0_2.b(
                        oldSelStart,
                        start,
                    )
                }
            }
        }

        else -> {
            // edit starts after selection, move it by difference in size
            f0_2.b(
                oldSelStart + (newSize - (end - start)),
                oldSelEnd + (newSize - (end - start)),
            )
        }
    }
}

/**
 * Vertical takes the low 32 bits of a(), and other orientations take the high 32 bits. toInt keeps
 * the bit pattern, so a negative half stays negative.
 */
public fun b0_2.getMainAxisOffset(): Int = (
    if (c() == b2_2.Vertical) {
        a() and
            0xffffffffL
    } else {
        a() shr 32
    }
    ).toInt()

/**
 * Moves the cursor to the end of the text.
 */
public fun TextFieldBuffer.moveCursorToEnd() {
    val end = text.length
    val limit = text.length + 1
    if (end < 0 || end >= limit) {
        h0.d_2.a("Expected $end to be in [0, $limit)")
    }

    // The cursor sits after the last character, and empty text gives 0..0.
    selection = f0_2.b(end, end)
}

/**
 * Selects the specified range of text, clamped to the text bounds.
 *
 * start Position of the leftmost element. end Position of the rightmost element.
 */
internal fun TextFieldBuffer.selectRange(start: Int, end: Int) {
    // Each bound goes through kn.k_2.l with 0 and text.length on its own. start and end are not
    // reordered.
    updateSelection(f0_2.b(kn.k_2.l(start, 0, text.length), kn.k_2.l(end, 0, text.length)))
}
