/*
 * Click action for the enlarged text size button. When enlarge is true it reports
 * TextSizeTheme.ENLARGED to onTextSizeChanged. Otherwise it leaves the text size alone and starts
 * DismissDialogSuspend on the stored scope with navigation and route.
 */
package app.chat.appearance2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.ui.bottomsheet.x2_2;

import app.chat.appearance.TextSizeTheme;

public final class OpenTextSizeAction implements Function0 {
    public final boolean enlarge;
    public final Function1 onTextSizeChanged;
    public final zp.f0_2 scope;
    public final x2_2 navigation;
    public final String route;

    public OpenTextSizeAction(boolean z, Function1 function1, zp.f0_2 coroutineScope, x2_2 snackbarHost, String str) {
        this.enlarge = z;
        this.onTextSizeChanged = function1;
        this.scope = coroutineScope;
        this.navigation = snackbarHost;
        this.route = str;
    }

    @Override
    public final Object invoke() {
        // enlarge comes from TextStyleContent's state flag, which also dims this button to alpha
        // 0.4 when it is false.
        if (this.enlarge) {
            this.onTextSizeChanged.invoke(TextSizeTheme.ENLARGED);
        } else {
            ChatAppearanceScreenKt.DismissDialogSuspend job = new ChatAppearanceScreenKt.DismissDialogSuspend(this.navigation, this.route, null);
            zp.g_2.b(this.scope, null, null, job, 3);
        }
        return Unit.INSTANCE;
    }
}
