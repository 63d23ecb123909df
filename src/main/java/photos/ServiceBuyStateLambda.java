/*
 * Calls the fragment's Content again with the state, actions and grid state captured at
 * construction, and ignores the composer's own changed argument.
 */
package photos;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import lazygrid.GridState;

import photo.upload.PhotosUiState;

import actions.ActionController;

public final class ServiceBuyStateLambda implements Function2 {
    public final PhotosFragment fragment;
    public final PhotosUiState uiState;
    public final ActionController actions;
    public final GridState gridState;

    /**
     * The changed argument is accepted but not stored; invoke builds its own flags instead.
     */
    public ServiceBuyStateLambda(PhotosFragment photosFragment, PhotosUiState photosUiState, ActionController actionController, GridState gridState, int changed) {
        this.fragment = photosFragment;
        this.uiState = photosUiState;
        this.actions = actionController;
        this.gridState = gridState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The flags come from the constant 65, not from the caller, so every call passes the same
        // changed mask.
        int flags = RecomposeScopeImplKt.updateChangedFlags(65);
        this.fragment.Content(this.uiState, this.actions, this.gridState, composer, flags);
        return Unit.INSTANCE;
    }
}
