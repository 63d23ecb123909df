package app.links

import android.view.View
import android.view.ViewTreeObserver

// Runs the callback once, on the first layout pass after registration.
internal class GlobalLayoutOnceListener(private val view: View, val callback: () -> kotlin.Unit) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removing the listener before the callback stops layouts the callback triggers from
        // running it again.
        this.view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        callback()
    }

}
