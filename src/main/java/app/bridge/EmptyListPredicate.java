/*
 * A list predicate that returns whatever ListUtils.isEmpty reports for the given list.
 */
package app.bridge;

import java.util.List;

import yads.ListPredicate;
import yads.ListUtils;

public final class EmptyListPredicate implements ListPredicate {
    @Override
    public final boolean test(List list) {
        return ListUtils.isEmpty(list);
    }
}
