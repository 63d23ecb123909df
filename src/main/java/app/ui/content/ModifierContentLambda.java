/*
 * Compose content that draws ProfileInfoContent from a profile state and a Modifier fixed at
 * construction. invoke casts its Composer and Integer arguments and passes them to a static body
 * that returns Unit.
 */
package app.ui.content;

import app.profile.ProfileInfoVO;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final /* synthetic */ class ModifierContentLambda implements kotlin.jvm.functions.Function2 {
    public final /* synthetic */ androidx.compose.ui.Modifier modifier;
    public final /* synthetic */ ProfileInfoVO state;

    /**
     * Constructor takes state before modifier; ProfileInfoContent takes them in that same order,
     * followed by the composer and RecomposeScopeImplKt.updateChangedFlags(1).
     */
    public /* synthetic */ ModifierContentLambda(ProfileInfoVO profileInfoVO, androidx.compose.ui.Modifier modifier2, int i) {
        state = profileInfoVO;
        modifier = modifier2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer is unboxed for the body, so a null obj2 throws NullPointerException and a
        // non-Composer obj throws ClassCastException.
        return invoke$lambda$0(state, modifier, (Composer) obj, (Integer) obj2);
    }

    private static final Unit invoke$lambda$0(ProfileInfoVO profileInfoVO, androidx.compose.ui.Modifier modifier2, Composer composer, int i) {
        // The int i received here is ignored in favor of the fixed flag.
        ProfileInfoContentKt.ProfileInfoContent(profileInfoVO, modifier2, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
