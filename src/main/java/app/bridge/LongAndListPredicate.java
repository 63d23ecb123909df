/*
 * Acts as two predicates. The object form checks a Long with LongChecker.isValid, and the list
 * form checks a List with ListChecker.isValid.
 */
package app.bridge;

import java.util.List;

import yads.ListChecker;
import yads.ListPredicate;
import yads.LongChecker;
import yads.ObjectPredicate;

public final class LongAndListPredicate implements ListPredicate, ObjectPredicate {
    @Override
    public final boolean test(Object value) {
        // A non-Long input throws ClassCastException.
        Long number = (Long) value;
        return LongChecker.isValid(number);
    }

    @Override
    public final boolean test(List list) {
        return ListChecker.isValid(list);
    }
}
