/*
 * Turns a previous offset into a packed offset-and-anchor value. It maps the offset through the
 * holder's offset mapping and then its range mapping, and picks the side to keep from how the two
 * ranges compare.
 */
package app.textfield.selection

import app.actions.Anchor
import app.actions.ChangeType
import app.actions.SelectionHolder
import app.text.RangeUtils
import app.ui.ApiFetchCityContinuation

/**
 * Maps an offset through the holder's offset mapping and packs the result together with an anchor.
 */
object SelectionMapper {
    @JvmStatic
    fun mapSelection(prevStart: Int, newStart: Int, holder: SelectionHolder): Long {
        // -1 means there is no previous offset. newStart goes in the upper 32 bits and the lower
        // 32 bits are all ones, so newStart 5 gives an upper half of 5 and a lower half of -1.
        if (prevStart == -1) {
            return newStart.toLong() shl 32 or (-1L and 0xFFFFFFFFL)
        }

        // True when the previous offset lies after the new one; each case below uses it to choose
        // which end of the mapped range and which anchor to keep.
        val isForward = prevStart > newStart
        
        // Without a mapping, the offset stands as the collapsed range prevStart..prevStart.
        val transformedSelection = holder.mappingState?.value?.offsetMapping?.mapOffset(prevStart, false)
            ?: ApiFetchCityContinuation.rangeOf(prevStart, prevStart)

        val inputToOutputTransformedSelection = holder.mapRange(transformedSelection)

        // Collapsed both times is Untransformed, wide both times is Replacement, collapsed turning
        // wide is Insertion, and wide turning collapsed is Deletion.
        val changeType = when {
            RangeUtils.isCollapsed(transformedSelection) && RangeUtils.isCollapsed(inputToOutputTransformedSelection) -> ChangeType.Untransformed
            !RangeUtils.isCollapsed(transformedSelection) && !RangeUtils.isCollapsed(inputToOutputTransformedSelection) -> ChangeType.Replacement
            RangeUtils.isCollapsed(transformedSelection) && !RangeUtils.isCollapsed(inputToOutputTransformedSelection) -> ChangeType.Insertion
            else -> ChangeType.Deletion
        }

        return when (changeType) {
            ChangeType.Untransformed -> {
                val anchor = if (isForward) Anchor.Start else Anchor.End
                CacheHolder.pack(prevStart, anchor)
            }
            // Ranges are read with the start in the upper 32 bits and the end in the lower. With
            // mapped range 3..7 and isForward, prevStart 3 packs 3 with Start, while prevStart 5
            // packs 7 with End.
            ChangeType.Replacement -> {
                if (isForward) {
                    val endTransformed = (inputToOutputTransformedSelection and 0xFFFFFFFFL).toInt()
                    if (prevStart == (inputToOutputTransformedSelection shr 32).toInt()) {
                        CacheHolder.pack(prevStart, Anchor.Start)
                    } else {
                        CacheHolder.pack(endTransformed, Anchor.End)
                    }
                } else {
                    val startTransformed = (inputToOutputTransformedSelection shr 32).toInt()
                    if (prevStart == (inputToOutputTransformedSelection and 0xFFFFFFFFL).toInt()) {
                        CacheHolder.pack(prevStart, Anchor.End)
                    } else {
                        CacheHolder.pack(startTransformed, Anchor.Start)
                    }
                }
            }
            ChangeType.Insertion -> {
                if (isForward) {
                    val endInsertion = (inputToOutputTransformedSelection and 0xFFFFFFFFL).toInt()
                    CacheHolder.pack(endInsertion, Anchor.Start)
                } else {
                    val startInsertion = (inputToOutputTransformedSelection shr 32).toInt()
                    CacheHolder.pack(startInsertion, Anchor.End)
                }
            }
            // Uses the same encoding as the no-previous-offset case, with prevStart in place of
            // newStart.
            ChangeType.Deletion -> {
                prevStart.toLong() shl 32 or (-1L and 0xFFFFFFFFL)
            }
        }
    }
}
