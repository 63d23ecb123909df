/*
 * Replays the fragment's renderContent as a recompose callback, using the fragment captured at
 * construction.
 */
package app.editphoto;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class HeaderLambda implements Function2 {
    public final EditPhotoFragment $editState;

    public HeaderLambda(EditPhotoFragment editPhotoFragment, int i) {
        this.$editState = editPhotoFragment;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        int stability = EditPhotoFragment.stability;
        EditPhotoFragment editPhotoFragment = this.$editState;
        // Passes updateChangedFlags(1), which has only bit 0 set, so renderContent runs in full on
        // each replay rather than skipping.
        editPhotoFragment.renderContent(RecomposeScopeImplKt.updateChangedFlags(1), composer);
    }
}
