/*
 * Steps the index in $selectedIndex$delegate forward by one, wrapping to 0 past the last item.
 * Only when the result differs from v() does it pass the new index to f() and then to
 * $onIndexChange.
 */
package app.photos2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.b2_2;

public final class IncrementIndexAction implements Function0 {
    public final Function1<? super Integer, Unit> $onIndexChange;
    public final b2_2 $selectedIndex$delegate;
    public final List<Object> $items;

    public IncrementIndexAction(List<Object> list, Function1<? super Integer, Unit> function1, b2_2 mutableIntState) {
        this.$items = list;
        this.$onIndexChange = function1;
        this.$selectedIndex$delegate = mutableIntState;
    }

    @Override
    public final Object invoke() {
        int i;
        // Wraps around to the first item when moving past the last one
        if (this.$selectedIndex$delegate.v() + 1 >= this.$items.size()) {
            // Worked: with 3 items, index 2 gives 3 >= 3, so i = 0, while index 0 gives i = 1. An
            // empty list at index 0 gives 1 >= 0, so i = 0.
            i = 0;
        } else {
            i = this.$selectedIndex$delegate.v() + 1;
        }
        // A single item at index 0 wraps back to 0, so f() and the callback are skipped.
        if (i != this.$selectedIndex$delegate.v()) {
            this.$selectedIndex$delegate.f(i);
            this.$onIndexChange.invoke(Integer.valueOf(i));
        }
        return Unit.INSTANCE;
    }
}
