/*
 * Adapts the cc3 callback to a static call: each bitmap passed to a() goes to hc3.a together with
 * the stored source and sink.
 */
package app.bridge;

import android.graphics.Bitmap;

import yads.cc3;
import yads.dc3;
import yads.hc3;

public final class BitmapDispatcher implements cc3 {

    public final dc3 bitmapSource;
    public final hc3 bitmapSink;

    public BitmapDispatcher(dc3 bitmapSource, hc3 bitmapSink) {
        this.bitmapSource = bitmapSource;
        this.bitmapSink = bitmapSink;
    }

    public void a(Bitmap bitmap) {
        hc3.a(bitmapSource, bitmapSink, bitmap);
    }

}
