/*
 * Re-invokes ChatMessagesKt.ChatMessagesContent with the profile, action object and flag captured
 * at construction, and passes the composer argument through. The int argument is unboxed but not
 * otherwise used, and Unit is returned.
 */
package app.chat.ui2;

import app.vo.ProfileVO;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.o_2;

public final class ListItemUpdater implements Function2 {
    public final ProfileVO $viewModel;
    public final BuyCitySideEffectCoroutine $onAction;
    public final boolean $unused;
    public final int $changed;

    public ListItemUpdater(ProfileVO profileVO, BuyCitySideEffectCoroutine buyCitySideEffectCoroutine, boolean z, int changed) {
        this.$viewModel = profileVO;
        this.$onAction = buyCitySideEffectCoroutine;
        this.$unused = z;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is forced into the stored $changed before updateChangedFlags converts it. For
        // example, a stored 6 becomes 7.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        ChatMessagesKt.ChatMessagesContent(this.$viewModel, this.$onAction, this.$unused, composer, flags);
        return Unit.INSTANCE;
    }
}
