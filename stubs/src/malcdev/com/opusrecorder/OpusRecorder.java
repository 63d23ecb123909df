// Stand-in for malcdev.com.opusrecorder.OpusRecorder of the opus codec library (not served): records plain 16-bit mono PCM at 16 kHz from the microphone into the output stream (no opus encoding); the position is the recorded length.
package malcdev.com.opusrecorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.IOException;
import java.io.OutputStream;

public class OpusRecorder {

    static final int SAMPLE_RATE = 16000;
    static final int BYTES_PER_MILLI = SAMPLE_RATE * 2 / 1000;

    private volatile boolean active;
    private volatile long recordedBytes;
    private Thread worker;

    public boolean isActive() {
        return active;
    }

    public synchronized void startRecording(OutputStream output) {
        stopRecording();
        recordedBytes = 0;
        active = true;
        Thread thread = new Thread(() -> record(output), "opus-recorder");
        worker = thread;
        thread.start();
    }

    public long tellCurrentMillis() {
        return recordedBytes / BYTES_PER_MILLI;
    }

    public synchronized void stopRecording() {
        Thread thread = worker;
        worker = null;
        active = false;
        if (thread != null) {
            try {
                thread.join(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void record(OutputStream output) {
        AudioRecord source = openSource();
        byte[] buffer = new byte[BYTES_PER_MILLI * 20];
        try {
            if (source == null) {
                return;
            }
            source.startRecording();
            while (active) {
                int read = source.read(buffer, 0, buffer.length);
                if (read < 0) {
                    break;
                }
                output.write(buffer, 0, read);
                recordedBytes += read;
            }
        } catch (IOException | RuntimeException ignored) {
        } finally {
            active = false;
            if (source != null) {
                try {
                    source.stop();
                } catch (RuntimeException ignored) {
                }
                source.release();
            }
            try {
                output.close();
            } catch (IOException ignored) {
            }
        }
    }

    @SuppressWarnings("MissingPermission")
    private static AudioRecord openSource() {
        try {
            int size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(size, BYTES_PER_MILLI * 40));
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                record.release();
                return null;
            }
            return record;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
