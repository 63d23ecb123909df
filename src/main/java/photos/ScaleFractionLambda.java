/*
 * Turns upload progress for one file into a progress change on the view model, keyed by the file's
 * uid.
 */
package photos;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import photo.upload.PhotosUiState;
import photo.upload.UploadingFile;

public final class ScaleFractionLambda implements Function1 {
    public final PhotosViewModel viewModel;
    public final UploadingFile file;

    public ScaleFractionLambda(PhotosViewModel viewModel, UploadingFile file) {
        this.viewModel = viewModel;
        this.file = file;
    }

    @Override
    public final Object invoke(Object value) {
        // Example: progress 50 sends 45, and 99 sends 89, because the int cast truncates 89.1.
        int progress = (Integer) value;
        // Reported progress is scaled so that it tops out at 90%.
        PhotosUiState.Change.Progress change = new PhotosUiState.Change.Progress(this.file.getUid(), (int) (progress * 0.9));
        this.viewModel.makeChange(change);
        return Unit.INSTANCE;
    }
}
