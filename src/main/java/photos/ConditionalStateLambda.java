/*
 * Compose content that reads the current photo UI state and renders the fragment's Content with
 * it, together with the action controller and grid state captured at construction.
 */
package photos;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import runtime.DerivedValueState;
import runtime.ValueState;

import lazygrid.GridState;

import photo.upload.PhotosUiState;

import actions.ActionController;

public final class ConditionalStateLambda implements Function2 {
    public final PhotosFragment fragment;
    public final ActionController actions;
    public final GridState gridState;
    public final ValueState uiState;

    /**
     * The state arrives as a DerivedValueState but is stored as a ValueState; only getValue is
     * used on it.
     */
    public ConditionalStateLambda(PhotosFragment photosFragment, ActionController actionController, GridState gridState, DerivedValueState state) {
        this.fragment = photosFragment;
        this.actions = actionController;
        this.gridState = gridState;
        this.uiState = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            PhotosUiState value = (PhotosUiState) this.uiState.getValue();
            // The last argument is a fixed changed mask passed to Content, not the caller's flags.
            this.fragment.Content(value, this.actions, this.gridState, composer, 64);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
