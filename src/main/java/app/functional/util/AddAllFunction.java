package app.functional.util;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class AddAllFunction implements Function1 {
    public final int flags;
    public final Collection items;

    public AddAllFunction(int i, Collection collection) {
        this.flags = i;
        this.items = collection;
    }

    @Override
    public final Object invoke(Object obj) {
        Collection collection = this.items;
        // Inserts the items at index flags and throws IndexOutOfBoundsException outside 0..size.
        // For [a, b], index 1 and [x], the result is [a, x, b]. An empty collection leaves the
        // list unchanged and returns false.
        return Boolean.valueOf(((List) obj).addAll(this.flags, collection));
    }
}
