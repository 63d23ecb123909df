/*
 * Captures a list at construction. On invoke it casts the argument to u13 and returns yu3.d
 * applied to the list and that argument.
 */
package app.bridge;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import yads.u13;
import yads.yu3;

public final class ListFilterByUnitD30 implements Function1 {

    public final List items;

    public ListFilterByUnitD30(ArrayList items) {
        this.items = items;
    }

    @Override
    public Object invoke(Object arg0) {
        return yu3.d(items, (u13) arg0);
    }

}
