/*
 * Acts as two predicates. The object form checks a String with StringChecks.isValid, and the list
 * form checks a List with ListChecks.isValid.
 */
package app.bridge;

import java.util.List;

import yads.ListChecks;
import yads.ListPredicate;
import yads.ObjectPredicate;
import yads.StringChecks;

public final class StringAndListPredicate implements ObjectPredicate, ListPredicate {
    @Override
    public final boolean test(Object value) {
        // A non-String input throws ClassCastException.
        String text = (String) value;
        return StringChecks.isValid(text);
    }

    @Override
    public final boolean test(List list) {
        return ListChecks.isValid(list);
    }
}
