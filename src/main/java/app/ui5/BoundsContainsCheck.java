/*
 * Two-argument function picked by variant: variant 0 tests whether a point packed into a long lies
 * outside a rectangle, and any other variant casts its first argument but only returns field a of
 * the second.
 */
package app.ui5;

import d2.y_2;

public final class BoundsContainsCheck implements en.n_2 {
    public final int variant;

    public BoundsContainsCheck(int variant) {
        this.variant = variant;
    }

    @Override // en.n_2
    public final Object invoke(Object obj, Object obj2) {
        boolean outside;
        switch (this.variant) {
            case 0:
                m2.d_2 point = (m2.d_2) obj;
                e4.o_2 bounds = (e4.o_2) obj2;
                // true when the packed point lies outside the bounds
                if (point != null) {
                    // The high 32 bits hold the bits of x and the low 32 bits hold y; for example
                    // x=1.0f, y=2.0f pack as 0x3F80000040000000.
                    long packed = point.a;
                    float x = Float.intBitsToFloat((int) (packed >> 32));
                    float y = Float.intBitsToFloat((int) (packed & 0xffffffffL));
                    // x is compared with a and c, y with b and d; a coordinate equal to an edge
                    // counts as inside, and a NaN coordinate fails every comparison and so also
                    // counts as inside.
                    outside = x < bounds.a || x > bounds.c || y < bounds.b || y > bounds.d;
                } else {
                    // A null point is reported as not outside.
                    outside = false;
                }
                return Boolean.valueOf(outside);
            default:
                y_2 receiver = (y_2) obj;
                return ((s3.l_2) obj2).a;
        }
    }
}
