package app.velsavik.ui2

import app.data.filters.MenuBarStateUi
import app.menu.MenuBarItem
import app.menubar.MenuBarFragment

/**
 * A one-argument handler; [kind] picks the action. The program makes only kinds 0 and 1; any
 * other kind is rejected.
 */
class VelsaVikToggleRouter(val kind: Int, val target: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> (target as () -> Unit).invoke()
            1 -> {
                val fragment = target as MenuBarFragment
                val item = value as MenuBarItem
                // The tapped menu item goes to the menu bar's view model, which opens its section.
                fragment.getViewModel().dispatch(MenuBarStateUi.Action.MenuItemClick(item.type))
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
        return Unit
    }
}
