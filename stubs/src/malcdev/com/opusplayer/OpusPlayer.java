// Stand-in for malcdev.com.opusplayer.OpusPlayer of the opus codec library (not served): plays the 16-bit mono PCM at 16 kHz that the pages of an Ogg stream carry (what the OpusRecorder stand-in writes) through an AudioTrack and calls the completion listener when the data ends.
package malcdev.com.opusplayer;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class OpusPlayer {

    public interface OnCompletionListener {
        void onComplete();
    }

    static final int SAMPLE_RATE = 16000;
    static final int BYTES_PER_MILLI = SAMPLE_RATE * 2 / 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile OnCompletionListener onCompletionListener;
    private volatile boolean active;
    private volatile long playedBytes;
    private volatile long seekBytes = -1;
    private volatile boolean paused;
    private Thread worker;

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public boolean isActive() {
        return active;
    }

    public synchronized void startPlaying(int streamType, InputStream input) {
        stopPlaying();
        playedBytes = 0;
        seekBytes = -1;
        paused = false;
        active = true;
        Thread thread = new Thread(() -> play(streamType, new OggPackets(input)), "opus-player");
        worker = thread;
        thread.start();
    }

    /** Holds playback at the current position until resumePlaying. */
    public void pausePlaying() {
        paused = true;
    }

    public void resumePlaying() {
        paused = false;
    }

    public void seekToMillis(long millis) {
        seekBytes = Math.max(0, millis) * BYTES_PER_MILLI;
    }

    public long tellCurrentMillis() {
        return playedBytes / BYTES_PER_MILLI;
    }

    public synchronized void stopPlaying() {
        Thread thread = worker;
        worker = null;
        active = false;
        if (thread != null) {
            thread.interrupt();
            try {
                thread.join(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Page bodies are written to the track as raw 16-bit PCM. A real Opus stream carries
     * compressed packets and begins with its OpusHead and OpusTags header packets. Here it would
     * be played byte for byte as noise instead of being decoded.
     */
    private void play(int streamType, InputStream input) {
        AudioTrack track = openTrack(streamType);
        byte[] buffer = new byte[BYTES_PER_MILLI * 20];
        boolean completed = false;
        try {
            while (active && !Thread.currentThread().isInterrupted()) {
                if (paused) {
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        break;
                    }
                    continue;
                }
                long seek = seekBytes;
                if (seek >= 0) {
                    seekBytes = -1;
                    if (seek > playedBytes) {
                        playedBytes += input.skip(seek - playedBytes);
                    }
                }
                int read = input.read(buffer);
                if (read < 0) {
                    completed = true;
                    break;
                }
                if (track != null) {
                    track.write(buffer, 0, read);
                }
                playedBytes += read;
            }
        } catch (IOException e) {
            completed = true;
        } finally {
            try {
                input.close();
            } catch (IOException ignored) {
            }
            if (track != null) {
                track.release();
            }
        }
        if (completed && active) {
            active = false;
            OnCompletionListener listener = onCompletionListener;
            if (listener != null) {
                mainHandler.post(listener::onComplete);
            }
        }
    }

    /** The packets of an Ogg stream, one after another, without the pages' headers. */
    private static final class OggPackets extends InputStream {
        private final DataInputStream pages;
        private int left;

        OggPackets(InputStream input) {
            pages = new DataInputStream(input);
        }

        @Override
        public int read() throws IOException {
            byte[] one = new byte[1];
            return read(one, 0, 1) < 0 ? -1 : one[0] & 0xff;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            while (left == 0) {
                byte[] header = new byte[27];
                if (pages.read(header, 0, 1) < 0) {
                    return -1;
                }
                pages.readFully(header, 1, 26);
                byte[] segments = new byte[header[26] & 0xff];
                pages.readFully(segments);
                for (byte segment : segments) {
                    left += segment & 0xff;
                }
            }
            int read = pages.read(buffer, offset, Math.min(length, left));
            if (read > 0) {
                left -= read;
            }
            return read;
        }

        @Override
        public void close() throws IOException {
            pages.close();
        }
    }

    private static AudioTrack openTrack(int streamType) {
        try {
            int size = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
            AudioTrack track = new AudioTrack(streamType, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(size, BYTES_PER_MILLI * 40), AudioTrack.MODE_STREAM);
            if (track.getState() != AudioTrack.STATE_INITIALIZED) {
                track.release();
                return null;
            }
            track.play();
            return track;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
