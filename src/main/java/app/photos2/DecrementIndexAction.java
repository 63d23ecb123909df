/*
 * Steps the index held in $selectedIndex$delegate back by one, wrapping to the last item. It
 * compares the result with v(), and only on a change passes it to f() and then to $onIndexChange.
 */
package app.photos2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.b2_2;

public final class DecrementIndexAction implements Function0 {
    public final Function1<? super Integer, Unit> $onIndexChange;
    public final b2_2 $selectedIndex$delegate;
    public final List<Object> $items;

    public DecrementIndexAction(List<Object> list, Function1<? super Integer, Unit> function1, b2_2 mutableIntState) {
        this.$items = list;
        this.$onIndexChange = function1;
        this.$selectedIndex$delegate = mutableIntState;
    }

    @Override
    public final Object invoke() {
        int size;
        // Wraps around to the last item when moving back from the first one
        if (this.$selectedIndex$delegate.v() - 1 < 0) {
            size = this.$items.size();
        } else {
            size = this.$selectedIndex$delegate.v();
        }
        // Worked: with 5 items and index 0, size is 5 and i becomes 4; with index 3, size is 3 and
        // i becomes 2. An empty list at index 0 gives i = -1.
        int i = size - 1;
        // A single item at index 0 gives size 1 and i = 0, equal to v(), so neither f() nor the
        // callback runs.
        if (i != this.$selectedIndex$delegate.v()) {
            this.$selectedIndex$delegate.f(i);
            this.$onIndexChange.invoke(Integer.valueOf(i));
        }
        return Unit.INSTANCE;
    }
}
