package app.listeners2;

import ru.dalmenix.search2.widgets.VoiceRecordingView;

/**
 * Runnable whose run only reads VoiceRecordingView.DEFAULT_STATE into a local variable.
 */
public final class VoiceRecordingNoopRunnable implements Runnable {
    public VoiceRecordingNoopRunnable() {
    }

    public void run() {
        int defaultState = VoiceRecordingView.DEFAULT_STATE;
    }
}
