/*
 * Returns one of four results, with the payload typed by kind. Kind 0 returns the window offset of
 * the holder's coordinates as a PackedOffset. Kind 1 sends the Selected action to a callback. Kind
 * 2 applies a snapshot of an InputNode's input state, and any other kind delegates to zm_2.a.
 */
package app.ui;

import app.actions.InputNode;

import events.ScreenEvent;

import geometry.PackedOffset;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import layout.Value;

import yads.zm_2;

/**
 * Zero-argument provider whose result is chosen by {@code kind}.
 */
public final class MultiProvider implements Function0 {
    public final int kind;
    public final Object payload;

    public MultiProvider(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // When the coordinates value is null, the fallback below is used instead of
                // calling toWindowOffset.
                Value value = (Value) ((CoordinatesHolder) payload).coordinates.getValue();
                // Fallback packs NaN into both halves, marking an unspecified offset.
                long max = value != null ? value.toWindowOffset(0L) : 9205357640488583168L;
                return new PackedOffset(max);
            }
            case 1: {
                ((Function1) payload).invoke(ScreenEvent.Action.Selected.INSTANCE);
                return Unit.INSTANCE;
            }
            case 2: {
                InputNode inputNode = (InputNode) payload;
                // The state is read through snapshot and the result of applyState is returned as
                // is.
                return inputNode.applyState(inputNode.inputState.snapshot());
            }
            default:
                return zm_2.a((zm_2) payload);
        }
    }
}
