package app.callbacks4

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Kind 0 recomposes the FAQ content. Kind 1 looks, from the given start index, for the first
 * of the captured strings in a char sequence and returns its index and length, or null.
 */
public class RangeSearchFunction private constructor(private val kind: Int, private val captured: Any?) :
    Function2<Any?, Any?, Any?> {

  public constructor(list: List<String>) : this(1, list)

  public constructor(components: SupportFaqComponents, i: Int) : this(0, components)

  public override operator fun invoke(p1: Any?, p2: Any?): Any? {
    if (kind == 0) {
      (captured as SupportFaqComponents).Content(updateChangedFlags(1), p1 as Composer)
      return Unit
    }
    val list = captured as List<String>
    val srcseq = p1 as CharSequence
    var startIdx = p2 as Int
    // A single key is searched with indexOf alone, skipping the scan below.
    if (list.size == 1) {
      val key = list.single()
      val index = srcseq.indexOf(
          key,
          startIndex = startIdx,
          ignoreCase =
          false
      )
      return if (index >= 0)
          // The result is the start index and the key length; "ab" in "xxab" from 0 gives (2, 2).
          Pair(Integer.valueOf(index), key.length)
      else
          null
    }
    if (startIdx < 0) {
      startIdx = 0
    }
    // Positions are scanned in order, and at each position the keys in list order, so the earliest
    // match wins and ties go to the earlier key. Keys ["a", "ab"] on "ab" give (0, 1).
    for (idx in startIdx..srcseq.length) {
      for (key in list) {
        if (srcseq.regionMatches(
                idx,
                key,
                0,
                key.length,
                false
            )
        ) {
          return Pair(Integer.valueOf(idx), key.length)
        }
      }
    }
    return null
  }
}
