package app.tabs.ui;

import en.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class PermissionFlagContent implements n_2 {
    public final boolean flag;
    public final Function0 function0;

    public PermissionFlagContent(boolean z, Function0 function0, int i) {
        this.flag = z;
        this.function0 = function0;
    }

    @Override // en.n_2
    public final Object invoke(Object p0, Object p1) {
        o_2 composer = (o_2) p0;
        // This always passes g3_2.a(1). Neither p1 nor the constructor's int changes what
        // ResetButton receives.
        int flags = g3_2.a(1);
        SearchAdvancedFiltersSheetKt.ResetButton(this.flag, this.function0, composer, flags);
        return Unit.INSTANCE;
    }
}
