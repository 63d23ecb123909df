/*
 * Supplier holding four floats fixed at construction. Each invoke calls q35.a with two leading
 * zeros followed by x1, y1, x2 and y2, so nothing is computed until invoked.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.q35;

public final class FloatSupplierA implements Function0 {
    public final float x1;
    public final float y1;
    public final float x2;
    public final float y2;

    public FloatSupplierA(float x1, float y1, float x2, float y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    @Override
    public final Object invoke() {
        return q35.a(0.0f, 0.0f, this.x1, this.y1, this.x2, this.y2);
    }
}
