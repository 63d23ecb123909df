/*
 * Applies window insets like ApplicationInsetsListener, but to altApplicationBinding and with no
 * top inset view. The status-bar top inset pads msg and toolbar, the navigation-bar bottom inset
 * pads the bottom of the listened view, and the insets are returned unchanged.
 */
package app.application

import android.view.View
import l5.i0_2
import l5.k2_2
import ru.dalmenix.search2.activities.application.ApplicationActivity

class SimpleInsetsListener(val activity: ApplicationActivity) : i0_2 {

    override fun b(view: View, insets: k2_2): k2_2 {
        // Inset type 1 is the status bars, type 2 the navigation bars.
        val systemBars = insets.a.j(1)
        val navBars = insets.a.i(2)
        val topInset = systemBars.b
        val bottomInset = navBars.d
        activity.altApplicationBinding?.apply {
            msg.setPadding(0, topInset, 0, 0)
            toolbar.setPadding(0, topInset, 0, 0)
        }
        view.setPadding(
            view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            bottomInset
        )

        return insets
    }
}
