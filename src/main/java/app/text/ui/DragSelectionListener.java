/*
 * Pointer-change callback that consumes a change only when the gesture handler reports it is
 * tracking that pointer's id; changes from other pointers stay unconsumed.
 */
package app.text.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import input.PointerChange;

public final class DragSelectionListener implements Function1 {
    public final SelectionGestureHandler selectionController;

    public DragSelectionListener(SelectionGestureHandler gestureHandler) {
        this.selectionController = gestureHandler;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        PointerChange pointerChange = (PointerChange) obj;
        if (this.selectionController.isTracking(pointerChange.id)) {
            pointerChange.consume();
        }
        return Unit.INSTANCE;
    }
}
