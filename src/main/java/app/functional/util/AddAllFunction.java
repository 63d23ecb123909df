package app.functional.util;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class AddAllFunction implements Function1 {
    public final int index;
    public final Collection items;

    public AddAllFunction(int index, Collection items) {
        this.index = index;
        this.items = items;
    }

    @Override
    public final Object invoke(Object list) {
        // Inserts the items at this index and throws IndexOutOfBoundsException outside 0..size.
        // For [a, b], index 1 and [x], the result is [a, x, b]. An empty collection leaves the
        // list unchanged and returns false.
        return Boolean.valueOf(((List) list).addAll(this.index, this.items));
    }
}
