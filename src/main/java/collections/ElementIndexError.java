/*
 * A one-argument function that always throws IndexOutOfBoundsException naming the index captured
 * at construction.
 */
package collections;

import kotlin.jvm.functions.Function1;

public final class ElementIndexError implements Function1 {
    public final int index;

    public ElementIndexError(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object requestedIndex) {
        ((Integer) requestedIndex).intValue();
        // The message uses the stored index, not the argument, which is only unboxed; a null
        // argument throws NullPointerException first.
        throw new IndexOutOfBoundsException("Collection doesn't contain element at index " + this.index + ".");
    }
}
