/*
 * Handles the end of a selection gesture on the text field. A caller-supplied hook always runs
 * first. Only when the divider is enabled and interactive does the rest run: focus is requested if
 * missing, the handle state resets to None, and the selection is set from the event position.
 */
package app.textfield.selection;

import app.ui.k3_2;

import app.actions.j5_2;
import app.actions.u5_2;
import app.actions.v5_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectionGestureEnd implements Function1 {
    public final j5_2 beforeGesture;
    public final Divider divider;
    public final k3_2 requestFocus;

    public SelectionGestureEnd(j5_2 beforeGesture, Divider divider, k3_2 requestFocus) {
        this.beforeGesture = beforeGesture;
        this.divider = divider;
        this.requestFocus = requestFocus;
    }

    @Override
    public final Object invoke(Object obj) {
        m2.d_2 dragEvent = (m2.d_2) obj;
        this.beforeGesture.invoke();
        Divider divider = this.divider;
        boolean b = divider.enabled;
        u5_2 offsetMapper = divider.textLayout;
        if (b && divider.interactive) {
            // Handles are switched on only when focus is being requested here and the text is
            // non-empty; an already focused field keeps its current handle visibility.
            if (!divider.focused) {
                this.requestFocus.invoke();
                if (divider.editorState.d().d.length() > 0) {
                    divider.setShowHandles(true);
                }
            }
            divider.setHandleState(Layouts.None);
            // The event's a field goes through textLayout's a mapping and then v5_2.b before
            // reaching updateSelection.
            divider.updateSelection(v5_2.b(offsetMapper, offsetMapper.a(dragEvent.a)));
        }
        return Unit.INSTANCE;
    }
}
