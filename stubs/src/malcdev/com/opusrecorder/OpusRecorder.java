// Stand-in for malcdev.com.opusrecorder.OpusRecorder of the opus codec library (not served): records 16-bit mono PCM at 16 kHz from the microphone into the output stream as an Ogg stream, one page a read (no opus encoding: the pages carry the PCM; their granule positions count 48 kHz samples, as an opus stream's do); the position is the recorded length.
package malcdev.com.opusrecorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class OpusRecorder {

    static final int SAMPLE_RATE = 16000;
    static final int BYTES_PER_MILLI = SAMPLE_RATE * 2 / 1000;

    private volatile boolean active;
    private volatile long recordedBytes;
    private int pages;
    private Thread worker;

    public boolean isActive() {
        return active;
    }

    public synchronized void startRecording(OutputStream output) {
        stopRecording();
        recordedBytes = 0;
        pages = 0;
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
                recordedBytes += read;
                writePage(output, buffer, read, pages == 0 ? 2 : 0);
            }
            // The last page, empty, ends the stream.
            writePage(output, buffer, 0, pages == 0 ? 6 : 4);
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

    /**
     * One Ogg page of one packet, the first length bytes of data; flags 2 begins the stream, 4 ends
     * it. Its CRC is Ogg's (polynomial 0x04c11db7, unreflected) over the page with a zero CRC.
     */
    private void writePage(OutputStream output, byte[] data, int length, int flags) throws IOException {
        int segments = length / 255 + 1;
        ByteBuffer page = ByteBuffer.allocate(27 + segments + length).order(ByteOrder.LITTLE_ENDIAN);
        page.put(new byte[] {'O', 'g', 'g', 'S', 0, (byte) flags}).putLong(recordedBytes / 2 * 48000 / SAMPLE_RATE)
                .putInt(1).putInt(pages++).putInt(0).put((byte) segments);
        for (int i = 0; i < segments; i++) {
            page.put((byte) Math.min(255, length - i * 255));
        }
        page.put(data, 0, length);
        int crc = 0;
        for (byte b : page.array()) {
            crc ^= (b & 0xff) << 24;
            for (int bit = 0; bit < 8; bit++) {
                crc = crc < 0 ? (crc << 1) ^ 0x04c11db7 : crc << 1;
            }
        }
        output.write(page.putInt(22, crc).array());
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
