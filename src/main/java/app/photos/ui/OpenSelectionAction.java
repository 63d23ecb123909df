/*
 * Click handler that, in order, sets dialogVisible to true, calls f() on the view model, and then
 * sends the OpenSelection event to onSelect, returning Unit.
 */
package app.photos.ui;

import photo.upload.PhotosUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

public final class OpenSelectionAction implements Function0 {
    public final MutableState dialogVisible;
    public final Function1 onSelect;
    public final z6.c_2 viewModel;

    public OpenSelectionAction(z6.c_2 viewModel, Function1 onSelect, MutableState dialogVisible) {
        this.viewModel = viewModel;
        this.onSelect = onSelect;
        this.dialogVisible = dialogVisible;
    }

    @Override
    public final Object invoke() {
        // Because dialogVisible is set first, it is already true if f() or onSelect throws.
        this.dialogVisible.setValue(Boolean.TRUE);
        this.viewModel.f();
        PhotosUiState.SettingsEventsCompanion.OpenSelection event = PhotosUiState.SettingsEventsCompanion.OpenSelection.INSTANCE;
        this.onSelect.invoke(event);
        return Unit.INSTANCE;
    }
}
