package app.headerbackground;

import en.n_2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

public final class FlagContentAlt implements n_2 {
    public final boolean f$0;
    public final boolean f$1;
    public final g2.h_2 f$2;

    /**
     * The modifier comes second but is stored in f$2, and z2 goes into f$1. The int is dropped.
     */
    public FlagContentAlt(boolean z, g2.h_2 modifier, boolean z2, int i) {
        this.f$0 = z;
        this.f$1 = z2;
        this.f$2 = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        ((Integer) obj2).intValue();
        boolean z = this.f$0;
        boolean z2 = this.f$1;
        g2.h_2 modifier = this.f$2;
        // The original argument order (z, modifier, z2) is restored for the call.
        UserAvatarVipIconKt.UserAvatarVipIcon(z, modifier, z2, composer, g3_2.a(1));
        return Unit.INSTANCE;
    }
}
