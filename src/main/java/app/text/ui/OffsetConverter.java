/*
 * One-argument function chosen by kind: 0 turns a PointVector into a PackedOffset, and any other
 * kind only null-checks its InspectorData argument and returns Unit.
 */
package app.text.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OffsetConverter implements Function1 {
    public final int kind;

    public OffsetConverter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    animation.PointVector vector = (animation.PointVector) obj;
                    float x = vector.x;
                    float y = vector.y;
                    // packs both coordinates into one long: x in the high 32 bits, y in the low 32 bits
                    long packed = (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
                    // For x = 1.0f (bits 0x3F800000) and y = 0f the packed value is
                    // 0x3F80000000000000; masking y with 0xffffffffL keeps a negative y from
                    // overwriting x's bits.
                    return new geometry.PackedOffset(packed);
                }
            default:
                {
                    ((platform.InspectorData) obj).getClass();
                    return Unit.INSTANCE;
                }
        }
    }
}
