/*
 * Keeps the arguments of one call history row so the row can be composed again later. invoke hands
 * the stored index, history entry and flags back to the fragment's renderItem, together with the
 * Composer it receives.
 */
package app.calls;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import reflect.KProperty;

import ru.dalmenix.search2.data.CallHistoryWithProfileData;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class CallHistoryItemContent2 implements Function2 {
    public final CallHistoryFragment holder;
    public final int index;
    public final CallHistoryWithProfileData history;
    /**
     * These are the changed flags of the original call. invoke sets bit 0 before passing them
     * through updateChangedFlags; for example, 6 becomes 7.
     */
    public final int flags;

    public CallHistoryItemContent2(CallHistoryFragment holder, int index, CallHistoryWithProfileData profileData, int state) {
        this.holder = holder;
        this.index = index;
        this.history = profileData;
        this.flags = state;
    }

    @Override
    public final Object invoke(Object composer, Object number) {
        Composer $composer = (Composer)composer;
        ((Integer) number).intValue();
        KProperty<Object>[] properties = CallHistoryFragment.delegatedProperties;
        holder.renderItem(index, history, $composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
