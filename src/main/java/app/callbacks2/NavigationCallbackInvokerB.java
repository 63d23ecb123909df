/*
 * Chooses one of four no-argument actions by kind and casts the shared target field to match. Kind
 * 0 sends the PhotosUiState CloseEvent to a Function1, kind 1 stores
 * RecordingState.RecordingLocked through setValue on a d2_2, kind 2 returns tq3.Y6 of the target,
 * and any other kind returns vy2.a of the target. Only kinds 0 and 1 return Unit directly.
 */
package app.callbacks2;

import app.chat.ui.RecordingState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.d2_2;

import photo.upload.PhotosUiState;

import yads.tq3;
import yads.vy2;

public final class NavigationCallbackInvokerB implements Function0 {
    public final int kind;
    public final Object target;

    public NavigationCallbackInvokerB(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return sendCloseEvent();
            case 1:
                return lockRecording();
            case 2:
                return tq3.Y6((tq3) this.target);
            default:
                return vy2.a((vy2) this.target);
        }
    }

    private final Unit sendCloseEvent() {
        Function1 onResult = (Function1) this.target;
        onResult.invoke(PhotosUiState.SettingsEventsCompanion.CloseEvent.INSTANCE);
        return Unit.INSTANCE;
    }

    private final Unit lockRecording() {
        ((d2_2) this.target).setValue(RecordingState.RecordingLocked);
        return Unit.INSTANCE;
    }
}
