/*
 * Stores an ArrayList as a List. Each invoke casts the argument to u13 and returns yu3.a called
 * with the list and that argument.
 */
package app.bridge;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import yads.u13;
import yads.yu3;

public final class ListFilterByUnitE30 implements Function1 {
    public final List items;

    public ListFilterByUnitE30(ArrayList items) {
        this.items = items;
    }

    @Override
    public Object invoke(Object arg) {
        return yu3.a(items, (u13) arg);
    }
}
