/*
 * Zero-argument callback chosen by kind, and most kinds return a value computed from target. Kind
 * 1 computes sheet-drag progress between the current and target anchors. Kind 3 reports whether an
 * item is selected. Kind 2 sends an add-photo action to a callback.
 */
package app.ui.actions2;

import app.screens.SupportViewModel;
import app.sheet.SheetDragState;
import app.uistate.ChatInputAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import yads.gf0;
import yads.tq3;

public final class ValueActions implements Function0 {
    public final int kind;
    public final Object target;

    public ValueActions(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Returns the state's value as it is at call time, not at construction.
                return ((ComplaintViewModel) obj).state.value;
            case 1:
                {
                    SheetDragState sheetDragState = (SheetDragState) obj;
                    // Both anchor positions are looked up on every call, so the progress follows
                    // anchor changes.
                    float start = sheetDragState.getAnchors().positionOf(sheetDragState.currentValue.getValue());
                    float distance = sheetDragState.getAnchors().positionOf(sheetDragState.targetValue.getValue()) - start;
                    float absDistance = Math.abs(distance);
                    float progress;
                    // Anchors at (almost) the same position count as fully reached
                    if (!Float.isNaN(absDistance) && absDistance > 1e-06F) {
                        // For example, with the current anchor at 0, the target at 100 and offset
                        // 25, progress is 25 / 100 = 0.25. Reversed, with the current anchor at
                        // 100, the target at 0 and offset 75, it is -25 / -100 = 0.25 as well.
                        progress = (sheetDragState.getOffset() - start) / distance;
                        // Anything below 1e-6, including a negative overshoot, snaps to 0.
                        // Anything above 0.999999 snaps to 1, so the result stays within 0 to 1
                        // unless the offset is NaN.
                        if (progress < 1e-06F) {
                            progress = 0.0F;
                        } else if (progress > 0.999999F) {
                            progress = 1.0F;
                        }
                    } else {
                        progress = 1.0F;
                    }
                    return progress;
                }
            case 2:
                ((Function1) obj).invoke(ChatInputAction.AddPhotoClick.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                {
                    SupportViewModel supportViewModel = (SupportViewModel) obj;
                    int stable = SupportViewModel.stable;
                    // The result is true exactly when the UI state's selectedItem holds a non-null
                    // value.
                    return supportViewModel.getUiState().selectedItem.getValue() != null;
                }
            case 4:
                return gf0.m((gf0) obj);
            default:
                return tq3.r5((tq3) obj);
        }
    }
}
