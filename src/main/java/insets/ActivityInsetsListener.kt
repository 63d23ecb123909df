package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Keeps a screen's layout between the system bars: pads the view by the status and navigation
 * bars, and at the bottom by the keyboard while it is taller than the navigation bar. The insets
 * are consumed, so the children lay out inside the padding.
 */
class ActivityInsetsListener : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
        v.setPadding(bars.left, bars.top, bars.right, maxOf(bars.bottom, ime.bottom))
        return WindowInsetsCompat.CONSUMED
    }
}
