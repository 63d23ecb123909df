/*
 * Stores a Modifier so that invoke can repeat SearchLikeIcon.drawLikeIcon on it with the Composer
 * it is given.
 */
package app.superlike2;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class IconLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;

    public IconLambda(androidx.compose.ui.Modifier modifier, int i) {
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // The constructor's int is not stored, so the mask is always updateChangedFlags(1),
        // regardless of the Integer passed to invoke.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        SearchLikeIcon.drawLikeIcon(this.modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
