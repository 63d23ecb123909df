/*
 * Calls f(1f), passes the platform scroll default delay to zp.b, then d(0f, fadeSpec).
 */
package app.chat.ui

import android.view.ViewConfiguration

class ThumbFadeCoroutine(
    val thumbOffsetAnimatable: y.c_2<Float, y.p_2>,
) {

    suspend fun run() {
        thumbOffsetAnimatable.f(1f)
        zp.b(ViewConfiguration.getScrollDefaultDelay().toLong())
        thumbOffsetAnimatable.d(0f, fadeSpec)
    }
}
