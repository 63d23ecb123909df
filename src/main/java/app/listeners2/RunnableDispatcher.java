package app.listeners2;

import android.view.View;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import ru.dalmenix.search2.widgets.VoiceRecordingView;

/**
 * One Runnable class that serves two targets, chosen by kind. Kind 0 refreshes a
 * VoiceRecordingView's cancel and time layouts, and any other kind calls g(false) on an ExoPlayer
 * DefaultTimeBar.
 */
public final class RunnableDispatcher implements Runnable {
    public final int kind;
    public final View view;

    public RunnableDispatcher(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    public void run() {
        switch (kind) {
            case 0:
                // The view must match the kind; a mismatch throws ClassCastException when run, not
                // at construction.
                VoiceRecordingView recordingView = (VoiceRecordingView) view;
                int defaultState = VoiceRecordingView.DEFAULT_STATE;
                recordingView.updateCancelAndTimeLayouts();
                break;
            default:
                // Every kind other than 0 lands here, including negative values.
                DefaultTimeBar bar = (DefaultTimeBar) view;
                int barFlag = DefaultTimeBar.N;
                bar.g(false);
                break;
        }
    }
}
