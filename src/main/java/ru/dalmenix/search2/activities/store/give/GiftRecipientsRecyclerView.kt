package ru.dalmenix.search2.activities.store.give

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView

/**
 * The recipient list of the gift screen's popup when it opens upwards: it grows with its items up
 * to a height set in dp, and scrolls beyond it.
 */
class GiftRecipientsRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    private var maxHeightPx: Int = Int.MAX_VALUE

    /** Caps the list's height at maxHeightDp and measures it again. */
    fun setMaxHeight(maxHeightDp: Float) {
        maxHeightPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, maxHeightDp, resources.displayMetrics).toInt()
        requestLayout()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val mode = MeasureSpec.getMode(heightSpec)
        val size = MeasureSpec.getSize(heightSpec)
        val capped = if (mode == MeasureSpec.UNSPECIFIED) maxHeightPx else minOf(size, maxHeightPx)
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(capped, MeasureSpec.AT_MOST))
    }
}
