/*
 * Wraps one call to the owner fragment's renderProfileItem in a two-argument function that takes a
 * Composer and an Integer, so one profile row can be drawn again with its captured index, item and
 * flags.
 */
package app.search2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.vo.ProfileVO;

/**
 * Lambda for content invoker.
 */
public final class ListContentInvoker implements Function2 {
    public final SearchResultFragment owner;
    public final int index;
    public final ProfileVO item;
    public final int flags;

    /**
     * Constructor of the lambda.
     */
    public ListContentInvoker(SearchResultFragment owner,
                              int index,
                              ProfileVO item,
                              int flags) {
        this.owner = owner;
        this.index = index;
        this.item = item;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object int1) {
        ((Number) int1).intValue();
        // The Integer argument is discarded, and the changed value is flags with its lowest bit
        // set, so flags 2 becomes updateChangedFlags(3).
        owner.renderProfileItem(index, item, (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
