package app.subscriptions;

import en.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

/**
 * Forwards the captured footer arguments to SubscribeFooter on each call. The constructor's int is
 * not stored.
 */
public final class BlockContent implements n_2 {
    public final boolean loading;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function0 onSecondaryClick;
    public final g2.h_2 modifier;

    public BlockContent(boolean z, boolean z2, Function0 function0, Function0 function02, g2.h_2 modifier, int i) {
        this.loading = z;
        this.enabled = z2;
        this.onClick = function0;
        this.onSecondaryClick = function02;
        this.modifier = modifier;
    }

    @Override // en.n_2
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        ((Integer) obj2).getClass();
        int changed = g3_2.a(1);
        SubscribeFooterKt.SubscribeFooter(this.loading, this.enabled, this.onClick, this.onSecondaryClick, this.modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
