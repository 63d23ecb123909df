package dimens

import android.content.Context
import kotlin.math.roundToInt

/**
 * Converts [dp] density-independent pixels into whole screen pixels for the context's display.
 */
fun dpToPx(context: Context, dp: Int): Int =
    (dp * context.resources.displayMetrics.density).roundToInt()
