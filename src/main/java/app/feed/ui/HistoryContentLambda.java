/*
 * Holds a content callback and a change-flag int so that RefillHistoryScreenKt.emptyStateText can
 * be composed again when given only a Composer and an Integer.
 */
package app.feed.ui;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class HistoryContentLambda implements Function2 {
    public final Function1 $content;
    public final int $$changed;

    public HistoryContentLambda(int i, Function1 content) {
        this.$content = content;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The stored flags get 1 ORed in before updateChangedFlags, so a stored 0 is forwarded as
        // updateChangedFlags(1).
        RefillHistoryScreenKt.emptyStateText(this.$content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
