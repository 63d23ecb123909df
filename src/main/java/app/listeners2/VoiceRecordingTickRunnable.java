package app.listeners2;

import ru.dalmenix.search2.widgets.VoiceRecordingView;

/**
 * Runnable that calls updateCancelAndTimeLayouts on the stored VoiceRecordingView each time it
 * runs.
 */
public final class VoiceRecordingTickRunnable implements Runnable {
    public final VoiceRecordingView voiceView;

    public VoiceRecordingTickRunnable(VoiceRecordingView view) {
        voiceView = view;
    }

    public void run() {
        voiceView.updateCancelAndTimeLayouts();
    }
}
