// Stand-in for malcdev.com.opusplayer.OpusPlayer of the opus codec library (not served): keeps the play state and the position clock, decodes nothing.
package malcdev.com.opusplayer;

import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;

public class OpusPlayer {

    public interface OnCompletionListener {
        void onComplete();
    }

    private OnCompletionListener onCompletionListener;
    private InputStream input;
    private int streamType;
    private boolean active;
    private long startedAt;
    private long offsetMillis;

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public boolean isActive() {
        return active;
    }

    public void startPlaying(int streamType, InputStream input) {
        stopPlaying();
        this.streamType = streamType;
        this.input = input;
        offsetMillis = 0;
        startedAt = SystemClock.elapsedRealtime();
        active = true;
    }

    public void seekToMillis(long millis) {
        offsetMillis = millis;
        startedAt = SystemClock.elapsedRealtime();
    }

    public long tellCurrentMillis() {
        if (!active) {
            return offsetMillis;
        }
        return offsetMillis + (SystemClock.elapsedRealtime() - startedAt);
    }

    public void stopPlaying() {
        if (!active) {
            return;
        }
        offsetMillis = tellCurrentMillis();
        active = false;
        if (input != null) {
            try {
                input.close();
            } catch (IOException ignored) {
            }
            input = null;
        }
    }
}
