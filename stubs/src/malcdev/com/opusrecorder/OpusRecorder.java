// Stand-in for malcdev.com.opusrecorder.OpusRecorder of the opus codec library (not served): keeps the record state and the position clock, encodes nothing.
package malcdev.com.opusrecorder;

import android.os.SystemClock;

import java.io.IOException;
import java.io.OutputStream;

public class OpusRecorder {

    private OutputStream output;
    private boolean active;
    private long startedAt;
    private long recordedMillis;

    public boolean isActive() {
        return active;
    }

    public void startRecording(OutputStream output) {
        stopRecording();
        this.output = output;
        recordedMillis = 0;
        startedAt = SystemClock.elapsedRealtime();
        active = true;
    }

    public long tellCurrentMillis() {
        if (!active) {
            return recordedMillis;
        }
        return SystemClock.elapsedRealtime() - startedAt;
    }

    public void stopRecording() {
        if (!active) {
            return;
        }
        recordedMillis = tellCurrentMillis();
        active = false;
        if (output != null) {
            try {
                output.close();
            } catch (IOException ignored) {
            }
            output = null;
        }
    }
}
