/*
 * On invoke, builds a TextInputAppealDialog and sends it, wrapped in a ShowDialogEvent, to the
 * stored result callback. The dialog's handler is a SnackbarTextHandler, which is given the same
 * callback and file.
 */
package app.callbacks2;

import dialog.DialogData2;
import dialog.DialogVariant;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import photo.upload.PhotosUiState;
import photo.upload.UploadingFile;

public final class RecordingCallbackInvoker implements Function0 {
    public final Function1 onResult;
    public final UploadingFile request;

    public RecordingCallbackInvoker(Function1 onResult, UploadingFile request) {
        this.onResult = onResult;
        this.request = request;
    }

    @Override
    public final Object invoke() {
        Function1 onResult = this.onResult;
        // Every DialogData2 value here is null or false, and the trailing 16383 is passed exactly
        // as written.
        DialogVariant.TextInputAppealDialog dialog = new DialogVariant.TextInputAppealDialog(new DialogData2(null, null, null, null, null, null, false, null, null, null, null,
                16383), new SnackbarTextHandler(onResult, request));
        onResult.invoke(new PhotosUiState.SettingsEventsCompanion.ShowDialogEvent(dialog));
        return Unit.INSTANCE;
    }
}
