package ru.dalmenix.search2.widgets.adapters

import android.os.SystemClock
import android.view.View

/**
 * Click listener that passes on one click and drops the clicks that follow it within
 * [MIN_INTERVAL_MS], so a double tap does not run the action twice.
 */
class SingleClickListener(private val action: (View) -> Unit) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < MIN_INTERVAL_MS) return
        lastClickTime = now
        action(v)
    }

    companion object {
        private const val MIN_INTERVAL_MS = 500L
    }
}
