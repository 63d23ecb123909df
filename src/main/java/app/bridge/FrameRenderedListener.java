package app.bridge;

import android.media.MediaCodec;

import yads.cl_2;
import yads.nz3;
import yads.py3;

/** Forwards a codec frame-rendered callback together with the session held on this wrapper. */
public final class FrameRenderedListener implements MediaCodec.OnFrameRenderedListener {

    public final py3 session;
    public final cl_2 listener;

    /**
     * The constructor takes an nz3 and stores it as a py3.
     */
    public FrameRenderedListener(cl_2 listener, nz3 session) {
        this.listener = listener;
        this.session = session;
    }

    @Override
    public void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {
        // Passes both timestamps on unchanged: presentationTimeUs is in microseconds and nanoTime
        // is in the System.nanoTime base.
        listener.a(session, codec, presentationTimeUs, nanoTime);
    }
}
