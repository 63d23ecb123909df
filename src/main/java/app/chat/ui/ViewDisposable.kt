/*
 * Its dispose passes the view with null to h1_2.d_2.c, then to h1_2.s.
 */
package app.chat.ui

import android.view.View
import l5.h1_2
import androidx.compose.runtime.n0_2

class ViewDisposable(val view: View) : n0_2 {
    override fun dispose() {
        h1_2.d_2.c(view, null)
        h1_2.s(view, null)
    }
}
