/*
 * Holds two stateless mappers chosen by kind: one that accepts a packed offset and returns Unit,
 * one that reads an animation vector's value.
 */
package app.photoviewer2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import animation.AnimationVector;
import geometry.PackedOffset;

public final class SwitchFunction1Getter implements Function1 {
    public final int kind;

    public SwitchFunction1Getter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
            PackedOffset it = (PackedOffset) obj;
            // The offset is cast, so other types throw, but it is otherwise ignored.
            return Unit.INSTANCE;
            default:
            // Every kind except 0 reads the value field.
            return ((AnimationVector) obj).value;
        }
    }
}
