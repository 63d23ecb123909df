package app.actions

import android.view.View

/**
 * Starts stylus handwriting on the wrapped view.
 */
class StylusHandwritingHandler(view: View) : com.google.android.gms.internal.measurement.d0_2(view) {

    override fun c() {
        // startStylusHandwriting needs Android API level 33 or higher.
        b().startStylusHandwriting(a as View)
    }
}
