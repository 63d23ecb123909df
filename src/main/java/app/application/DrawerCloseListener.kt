/*
 * Drawer listener in which only the state-change method acts. When the state becomes STATE_IDLE,
 * it removes itself from the drawer layout's t collection and then calls onClosed.
 */
package app.application

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import ru.dalmenix.search2.activities.application.ApplicationActivity

class DrawerCloseListener(
    val activity: ApplicationActivity,
    val onClosed: () -> Unit
) : DrawerLayout.d_2 {

    override fun a(drawerView: View) {}
    override fun b(drawerView: View) {}
    override fun d(drawerView: View, slideOffset: Float) {}
    override fun c(newState: Int) {
        if (newState == DrawerLayout.STATE_IDLE) {
            activity.getDrawerLayout().t?.remove(this)
            onClosed()
        }
    }
}
