/*
 * Acts on a sheet according to the ordinal of the ClosingState in closingState. Ordinal 0 shows
 * the controller when visible holds true and otherwise calls l2.d0_2.a on the requester. Ordinal 1
 * does nothing. Ordinal 2 marks the state Opened and calls controller.a(). Any other ordinal
 * throws rm.m_2.
 */
package app.chat;

import i3.y3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.State;

import app.chat.ui.ClosingState;

public final class SheetStateAction implements Function0 {
    public final y3_2 controller;
    public final l2.d0_2 requester;
    public final androidx.compose.runtime.MutableState closingState;
    public final State visible;

    public SheetStateAction(y3_2 controller, l2.d0_2 requester, androidx.compose.runtime.MutableState closingState, androidx.compose.runtime.MutableState visible) {
        this.controller = controller;
        this.requester = requester;
        this.closingState = closingState;
        this.visible = visible;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        androidx.compose.runtime.MutableState closingState = this.closingState;
        int ordinal = ((ClosingState) closingState.getValue()).ordinal();
        y3_2 controller = this.controller;
        if (ordinal == 0) {
            // visible must hold a non-null Boolean, or unboxing throws NullPointerException.
            if ((Boolean) this.visible.getValue()) {
                if (controller != null) {
                    controller.show();
                }
            } else {
                l2.d0_2.a(this.requester);
            }
        } else if (ordinal != 1) {
            if (ordinal != 2) {
                throw new rm.m_2();
            }
            // The state is set before the controller check, so it becomes Opened even when
            // controller is null.
            closingState.setValue(ClosingState.Opened);
            if (controller != null) {
                controller.a();
            }
        }
        return Unit.INSTANCE;
    }
}
