/*
 * Draws one of two composables, chosen by type: type 0 draws the stored icon through
 * IconKt.drawIcon, and type 1 shows the onboarding ideas button with the stored click handler. The
 * content field holds the icon or the handler, matching the type.
 */
package app.ui.compose;

import app.chat2.OnboardingIdeasButtonKt;

import en.Function2;

import icons.IconKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ui.bottomsheet.x2_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScaffoldLambda implements Function2 {
    public final int type;
    public final Object content;

    /**
     * Always makes type 1, so content holds the click handler.
     */
    public ScaffoldLambda(int type, Function0 onClick) {
        this.type = 1;
        this.content = onClick;
    }

    public ScaffoldLambda(x2_2 icon) {
        this.type = 0;
        this.content = icon;
    }

    @Override
    public final Object invoke(Object obj, Object obj2){
        switch (type) {
            case 0: {
                x2_2 icon = (x2_2) this.content;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // Skips drawing when the group is unchanged.
                if (composer.w(changed & 1, (changed & 3) != 2)) {
                    IconKt.drawIcon(icon, null, composer, 0, 2);
                } else {
                    composer.P();
                }
                return Unit.INSTANCE;
            }
            default: {
                Function0 onClick = (Function0) this.content;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                OnboardingIdeasButtonKt.showOnboardingIdeasButton(onClick, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
