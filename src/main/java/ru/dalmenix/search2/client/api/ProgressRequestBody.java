/*
 * Sends an in-memory byte array as an OkHttp request body and reports the cumulative bytes written
 * to a listener after each segment.
 */
package ru.dalmenix.search2.client.api;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class ProgressRequestBody extends RequestBody {
    private static final int SEGMENT_SIZE = 2048;

    private final byte[] data;
    private final String contentType;
    private final ProgressListener listener;

    public ProgressRequestBody(byte[] data, String contentType, ProgressListener listener) {
        this.data = data;
        this.contentType = contentType;
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        return data.length;
    }

    @Override
    public MediaType contentType() {
        // MediaType.parse returns null for a malformed string.
        return MediaType.parse(contentType);
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Source source = null;
        try {
            source = Okio.source(new ByteArrayInputStream(data));
            long total = 0;
            long read;

            // Each pass moves at most 2048 bytes and flushes, so progress follows what was sent:
            // 5000 bytes report 2048, 4096, then 5000. Empty data reports nothing, and each
            // writeTo call restarts from zero.
            while ((read = source.read(sink.buffer(), SEGMENT_SIZE)) != -1) {
                total += read;
                sink.flush();
                listener.onProgress(total, data.length);
            }
        } finally {
            if (source != null) {
                try {
                    source.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

}
