package app.tabs.ui;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class PermissionMessageContent implements Function2 {
    public final String text;
    public final Function0 function0;
    public final Function0 function02;

    public PermissionMessageContent(String str, Function0 function0, Function0 function02, int i) {
        this.text = str;
        this.function0 = function0;
        this.function02 = function02;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // This always passes RecomposeScopeImplKt.updateChangedFlags(49), whatever p1 or the constructor's int are. The text and
        // both callbacks pass through in order.
        int flags = RecomposeScopeImplKt.updateChangedFlags(49);
        PermissionMessageKt.PermissionMessage(this.text, this.function0, this.function02, composer, flags);
        return Unit.INSTANCE;
    }
}
