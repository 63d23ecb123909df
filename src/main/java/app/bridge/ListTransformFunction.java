package app.bridge;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import yads.u13;
import yads.yu3;

/** Passes the captured list and the argument to {@code yu3.c}. */
public final class ListTransformFunction implements Function1 {

    public final List items;

    public ListTransformFunction(ArrayList items) {
        // The caller's list is stored without copying, so later changes to it are seen by invoke.
        this.items = items;
    }

    @Override
    public Object invoke(Object transform) {
        // The argument must be a u13, or the cast throws.
        return yu3.c(items, (u13) transform);
    }
}
