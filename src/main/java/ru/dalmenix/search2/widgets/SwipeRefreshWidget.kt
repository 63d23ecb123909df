package ru.dalmenix.search2.widgets

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.widget.ImageView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import mint.dating.R

class SwipeRefreshWidget : SwipeRefreshLayout {

    @Throws(
        NoSuchFieldException::class,
        IllegalAccessException::class
    )
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Replace the default spinner of the refresh circle with the loading animation
        val circleViewField = SwipeRefreshLayout::class.java.getDeclaredField("mCircleView")
        circleViewField.isAccessible = true
        val circleView = circleViewField.get(this) as ImageView
        val progress = context.getDrawable( R.drawable.loading) as AnimationDrawable
        circleView.setImageDrawable(progress)
        val padding = (6 * getResources().getDisplayMetrics().density).toInt()
        circleView.setPadding(0, padding, 0, padding)
        // Posted so the animation starts from the message queue instead of during construction.
        circleView.post { progress.start() }
    }

    // Sets the end offset of the progress indicator, given in dp
    fun setProgressViewOffset(end: Int) {
        // Converts dp to px. Example: 40 dp at density 2 gives 80 px.
        val newOffset = (end * getResources().getDisplayMetrics().density).toInt()
        // Start offset 0, no scaling; the library resets the indicator and stops refreshing.
        setProgressViewOffset(false, 0, newOffset)
    }
}
