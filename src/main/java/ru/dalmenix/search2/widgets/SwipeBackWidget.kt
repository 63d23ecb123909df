package ru.dalmenix.search2.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The frame of a full-screen viewer that holds its pages. Screens give it an [OnSwipeBackListener]
 * whose events all default to doing nothing.
 */
class SwipeBackWidget(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /** Told about swipe-back gestures on the frame; every event is optional. */
    interface OnSwipeBackListener
}
