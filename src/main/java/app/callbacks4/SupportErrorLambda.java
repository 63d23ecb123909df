/*
 * Composable lambda with two modes fixed by the constructor used: kind 0 redraws SelectedItem on a
 * FAQ screen, and kind 1 renders a FriendsColumnScaffold for a captured link state when that state
 * is present.
 */
package app.callbacks4;

import kotlin.Unit;
import links.SupportFaqLinkState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.overlay2.FriendsColumnScaffold;
import style.ScaffoldStyle;

public final class SupportErrorLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object target;

    /**
     * The int argument is not stored; this constructor always selects kind 0.
     */
    public SupportErrorLambda(SupportFaqComponents supportFaqComponents, int i) {
        this.kind = 0;
        this.target = supportFaqComponents;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                SupportFaqComponents supportFaqComponents = (SupportFaqComponents) this.target;
                p1.o_2 composer = (p1.o_2) obj;
                ((Integer) obj2).getClass();
                supportFaqComponents.SelectedItem(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return Unit.INSTANCE;
            default:
                SupportFaqLinkState supportFaqLinkState = (SupportFaqLinkState) this.target;
                p1.o_2 composerImpl = (p1.o_2) obj;
                int intValue = (Integer) obj2;
                // The flags are tested as bits: w gets flags & 1 and whether the low two bits
                // differ from 2, so flags 2 give false there and flags 3 give true; when w returns
                // false, only P() runs.
                if (composerImpl.w(intValue & 1, (intValue & 3) != 2)) {
                    if (supportFaqLinkState != null) {
                        composerImpl.Y(-657310312);
                        FriendsColumnScaffold.Render(supportFaqLinkState, ScaffoldStyle.DEFAULT, false, composerImpl, 432, 0);
                    } else {
                        composerImpl.Y(-657310313);
                    }
                    composerImpl.S();
                } else {
                    composerImpl.P();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind 1 constructor; a null state is allowed here because the render branch checks for it.
     */
    public SupportErrorLambda(SupportFaqLinkState supportFaqLinkState) {
        this.kind = 1;
        this.target = supportFaqLinkState;
    }
}
