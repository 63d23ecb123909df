/*
 * Kind 0 runs a ClickNode's click callback and reports it handled with true. Kind 1 sets a
 * MutableValue to false. Any other kind reports whether a PopupView has both its parent bounds and
 * its content size.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import popup.PopupView;

import runtime.MutableValue;

import unit.IntBounds;
import unit.UnsignedInt;

/**
 * Zero-argument action whose behaviour is chosen by {@code kind}.
 */
public final class SwitchableAction implements Function0 {
    // State variables
    public final int kind;
    public final Object payload;

    public SwitchableAction(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                ((ClickNode) payload).onClick.invoke();
                return Boolean.TRUE;
            }
            case 1: {
                ((MutableValue) payload).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            default: {
                PopupView popupView = (PopupView) payload;
                // True only when both values are non-null; && skips reading the content size when
                // the bounds are null.
                return (IntBounds) popupView.parentBounds.getValue() != null && (UnsignedInt) popupView.contentSize.getValue() != null;
            }
        }
    }
}
