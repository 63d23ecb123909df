/*
 * Composable lambda that calls LoadingIndicatorKt.LoadingIndicator again with the captured
 * PhotoState.Loading on each invoke. It ignores the incoming flags and supplies flags built from
 * 1.
 */
package app.photos.ui;

import androidx.compose.runtime.Composer;

import app.photos.model.PhotoState;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ContentWrapper implements kotlin.jvm.functions.Function2 {
    public final PhotoState.Loading state;

    public ContentWrapper(PhotoState.Loading state, int changed) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(1);
        LoadingIndicatorKt.LoadingIndicator(this.state, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
