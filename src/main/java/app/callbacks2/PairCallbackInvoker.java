/*
 * Holds two untyped values and runs one of two actions on invoke. Kind 0 treats them as a
 * Function1 and an UploadingFile and sends a new FileEvent wrapping the file. Any other kind calls
 * a on the first value, cast to bq.h_2, with the second value as its argument.
 */
package app.callbacks2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import photo.upload.PhotosUiState;
import photo.upload.UploadingFile;

public final class PairCallbackInvoker implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public PairCallbackInvoker(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return sendFileEvent();
            default:
                return forwardValue();
        }
    }

    private final Unit sendFileEvent() {
        Function1 onResult = (Function1) this.first;
        UploadingFile file = (UploadingFile) this.second;
        onResult.invoke(new PhotosUiState.SettingsEventsCompanion.FileEvent(file));
        return Unit.INSTANCE;
    }

    private final Unit forwardValue() {
        ((bq.h_2) this.first).a(this.second);
        return Unit.INSTANCE;
    }
}
