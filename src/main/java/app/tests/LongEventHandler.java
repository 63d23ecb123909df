/*
 * Function1 with two behaviours chosen by kind. Kind 0 calls refresh() on a TestsFragment target.
 * Any other kind wraps the incoming Long in a RequestFilters.Event.ValueSelected and passes it to
 * a Function1 target.
 */
package app.tests;

import features.friends.RequestFilters;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LongEventHandler implements Function1 {
    public final int kind;
    public final Object target;

    public LongEventHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                // The target must match the kind, or the cast throws ClassCastException.
                TestsFragment fragment = (TestsFragment) target;
                Integer position = (Integer) value;
                int page = TestsFragment.DEFAULT_PAGE;
                fragment.refresh();
                return Unit.INSTANCE;
            }
            default:
                ((Function1) target).invoke(new RequestFilters.Event.ValueSelected(((Long) value).longValue()));
                return Unit.INSTANCE;
        }
    }
}
