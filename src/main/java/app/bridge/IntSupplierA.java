/*
 * Implements mu5 by fixing two ints and a cq_2 at construction and finishing the call with the int
 * given to a.
 */
package app.bridge;

import yads.cq_2;
import yads.mu5;

public final class IntSupplierA implements mu5 {
    public final int first;
    public final int second;
    public final cq_2 third;

    public IntSupplierA(cq_2 cq_2, int i, int i2) {
        this.first = i;
        this.second = i2;
        this.third = cq_2;
    }

    /**
     * The call is third.a(first, second, i), while the constructor takes the cq_2 first.
     */
    public final int a(int i) {
        int i2 = this.first;
        int i3 = this.second;
        return this.third.a(i2, i3, i);
    }
}
