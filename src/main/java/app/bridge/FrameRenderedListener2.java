/*
 * MediaCodec frame-rendered listener that forwards each callback, with the codec, the presentation
 * time in microseconds and the system time in nanoseconds, to a cu5 along with a stored surface.
 */
package app.bridge;

import android.media.MediaCodec;

import yads.cu5;
import yads.nz3;
import yads.py3;

public final class FrameRenderedListener2 implements MediaCodec.OnFrameRenderedListener {

    public final cu5 renderer;
    /**
     * The constructor takes an nz3, which is stored here under its py3 type.
     */
    public final py3 outputSurface;

    public FrameRenderedListener2(cu5 renderer, nz3 outputSurface) {
        this.renderer = renderer;
        this.outputSurface = outputSurface;
    }

    @Override
    public final void onFrameRendered(MediaCodec mediaCodec, long presentationTimeUs, long systemNanos) {
        renderer.a(outputSurface, mediaCodec, presentationTimeUs, systemNanos);
    }
}
