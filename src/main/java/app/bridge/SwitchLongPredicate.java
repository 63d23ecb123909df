/*
 * A Long predicate picked by kind. Kind 0 returns LongNullCheck.isPresent, and any other kind
 * returns NumberChecks.isOdd on the unboxed value.
 */
package app.bridge;

import yads.LongNullCheck;
import yads.NumberChecks;
import yads.ObjectPredicate;

public final class SwitchLongPredicate implements ObjectPredicate {
    public final int kind;

    public SwitchLongPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object value) {
        int kind = this.kind;
        Long number = (Long) value;
        switch (kind) {
            case 0:
                return LongNullCheck.isPresent(number);
            default:
                // Unlike kind 0, this branch unboxes the value, so a null input throws
                // NullPointerException.
                return NumberChecks.isOdd(number.longValue());
        }
    }
}
