/*
 * Chooses by $variant between two content functions: 0 draws ChatMessagesScreen.placeholder, and
 * any other value draws RestorePasswordComposables.content. Each is given updateChangedFlags(1)
 * rather than changedArg.
 */
package app.chat2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScreenLaunchContent implements kotlin.jvm.functions.Function2 {
    public final int $variant;

    public ScreenLaunchContent(int flags, int variant) {
        this.$variant = variant;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.$variant;
        p1.o_2 composer = (p1.o_2) composerArg;
        switch (variant) {
            case 0:
                ChatMessagesScreen.placeholder(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return Unit.INSTANCE;
            default:
                ru.dalmenix.search2.activities.restorepassword2.RestorePasswordComposables.content(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return Unit.INSTANCE;
        }
    }
}
