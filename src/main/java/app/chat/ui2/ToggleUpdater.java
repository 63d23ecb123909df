/*
 * Re-invokes ChatMessagesKt.ChatHeader with the captured profile, ad item, action object and flag,
 * in that order, plus the composer argument. The int argument is only cast and checked for null.
 */
package app.chat.ui2;

import app.ads.nativead.NativeAdItem;

import app.vo.ProfileVO;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.o_2;

public final class ToggleUpdater implements Function2 {
    public final ProfileVO $viewModel;
    public final NativeAdItem $state;
    public final BuyCitySideEffectCoroutine $onAction;
    public final boolean $unused;
    public final int $changed;

    public ToggleUpdater(ProfileVO profileVO, NativeAdItem nativeAdItem, BuyCitySideEffectCoroutine buyCitySideEffectCoroutine, boolean z, int changed) {
        this.$viewModel = profileVO;
        this.$state = nativeAdItem;
        this.$onAction = buyCitySideEffectCoroutine;
        this.$unused = z;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced into $changed before updateChangedFlags, so 2 becomes 3, and the result
        // is passed as the flags argument.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        ChatMessagesKt.ChatHeader(this.$viewModel, this.$state, this.$onAction, this.$unused, composer, flags);
        return Unit.INSTANCE;
    }
}
