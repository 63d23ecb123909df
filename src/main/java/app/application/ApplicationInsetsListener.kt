/*
 * Applies window insets to the ApplicationActivity layout. The status-bar top inset becomes the
 * top padding of msg and toolbar and the top margin of the top inset view. The navigation-bar
 * bottom inset becomes the bottom padding of the listened view. The insets are returned unchanged.
 */
package app.application

import android.view.View
import android.widget.FrameLayout
import l5.i0_2
import l5.k2_2
import ru.dalmenix.search2.activities.application.ApplicationActivity

class ApplicationInsetsListener(val activity: ApplicationActivity) : i0_2 {

    override fun b(view: View, insets: k2_2): k2_2 {
        // Inset type 1 is the status bars, type 2 the navigation bars.
        val systemBars = insets.a.j(1)
        val navBars = insets.a.i(2)
        val topInset = systemBars.b
        val bottomInset = navBars.d
        activity.applicationBinding?.apply {
            msg.setPadding(0, topInset, 0, 0)
            toolbar.setPadding(0, topInset, 0, 0)
        }
        (activity.getTopInsetView().layoutParams as FrameLayout.LayoutParams).topMargin = topInset
        view.setPadding(
            view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            bottomInset
        )

        return insets
    }
}
