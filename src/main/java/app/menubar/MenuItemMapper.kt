package app.menubar

import geometry.FloatPoint
import app.menu.MenuBarItem
import yads.x92

// Several unrelated mappings share this class; type picks the one to run.
public final class MenuItemMapper(private val type: Int) : (Any?)->Any? {
    @Override
    public override fun invoke(p1: Any?): Any? {
        when (type) {
            // The receiver's type is used here, e.g. SEARCH gives "menu_SEARCH".
            0 -> { return (p1 as MenuBarItem).run { "menu_${type.name}" } }
            // Needs at least two elements and uses only the first two; [3f, 5f, 9f] gives
            // FloatPoint(3f, 5f).
            1 -> { return (p1 as List<Float>).run { FloatPoint(get(0), get(1)) } }
            else -> { return x92.c(p1) }
        }
    }
}
