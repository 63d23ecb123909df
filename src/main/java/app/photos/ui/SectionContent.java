/*
 * Composable lambda that calls BlockedPhotoDialog.showBlockedDialog again for the captured
 * PhotoState.Blocked on each invoke. It uses the composer from its first argument and flags built
 * from 1 rather than the second argument.
 */
package app.photos.ui;

import androidx.compose.runtime.Composer;

import app.photos.model.PhotoState;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SectionContent implements kotlin.jvm.functions.Function2 {
    public final PhotoState.Blocked state;

    public SectionContent(PhotoState.Blocked state, int changed) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(1);
        BlockedPhotoDialog.showBlockedDialog(this.state, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
