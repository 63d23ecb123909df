/*
 * Runs one context menu item's action, then closes the menu unless an optional predicate returns
 * false, then sets the divider's handle state to the item's mode.
 */
package app.textfield.selection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MenuItemAction implements Function1 {
    public final Function0 action;
    public final Function0 shouldClose;
    public final Divider divider;
    public final Layouts mode;

    public MenuItemAction(Function0 function0, Function0 function02, Divider divider, Layouts layouts) {
        this.action = function0;
        this.shouldClose = function02;
        this.divider = divider;
        this.mode = layouts;
    }

    @Override
    public final Object invoke(Object scope) {
        w0.h_2 scope2 = (w0.h_2) scope;
        Divider divider = this.divider;
        Function0 function0 = this.action;
        // The action runs before the menu is closed and before the handle state changes, so while
        // it runs the divider still holds the mode active when the item was chosen.
        function0.invoke();
        Function0 function02 = this.shouldClose;
        // without a predicate the menu is always closed
        if (function02 != null ? ((Boolean) function02.invoke()).booleanValue() : true) {
            scope2.close();
        }
        divider.setHandleState(this.mode);
        return Unit.INSTANCE;
    }
}
