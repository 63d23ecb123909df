/*
 * Adapts a floating ActionMode to ActionModeHandler. It forwards create, prepare and destroy to
 * the handler. It converts the handler's float content rectangle into the integer Rect the
 * platform uses to position the floating toolbar.
 */
package app.ui.common

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import kotlin.math.roundToInt

class ActionModeCallback(private val handler: ActionModeHandler) : ActionMode.Callback2() {
    override fun onActionItemClicked(mode: ActionMode?, menuItem: MenuItem?): Boolean {
        // Returning false means item clicks are not handled by this callback.
        return false
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return handler.onCreate(menu)
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return handler.onPrepare(menu)
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        handler.onDestroy()
    }

    override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect?) {
        val rect = handler.contentRect()
        // Throws if the platform passes a null outRect. Each edge is rounded to the nearest pixel,
        // so a left of 10.4 becomes 10 and 10.6 becomes 11.
        outRect!!.set(
            rect.left.roundToInt(),
            rect.top.roundToInt(),
            rect.right.roundToInt(),
            rect.bottom.roundToInt()
        )
    }
}
