/*
 * Network level of the bitmap provider: it downloads the image at the key URL with OkHttp and
 * decodes it into a Bitmap, with http upgraded to https first. Each requestData builds a
 * RequestDataCall that enqueues the request and returns itself as the cancel handle. OkHttp calls
 * back off the main thread, so every result is posted through the shared Handler. A decoded bitmap
 * is posted at once, while HTTP errors, connection failures, low memory and decode exceptions
 * deliver null after ERROR_TIMEOUT. A 404 is retried, up to three requests in total.
 */
package ru.dalmenix.client.image_loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.quanotro.MemoryCompat;
import org.quanotro.data_provider.DataStorage;

class HttpDataStorage implements DataStorage<Bitmap> {

    /**
     * Delay in milliseconds before a failure is delivered as null, and before a 404 retry starts.
     */
    private static final long ERROR_TIMEOUT = 1000;

    private final Context context;
    private final Handler handler;
    private final OkHttpClient okHttpClient;

    public HttpDataStorage(Context context, Handler handler, OkHttpClient okHttpClient) {
        this.context = context;
        this.handler = handler;
        this.okHttpClient = okHttpClient;
    }

    @Override
    public Request requestData(final String key, final Callback<Bitmap> callback) {
        return new RequestDataCall(key, callback).execute();
    }

    private String fixedHttps(String url) {
        if(url != null && url.startsWith("http://")) {
            return url.replace("http://", "https://");
        } else {
            return url;
        }
    }

    @Override
    public void putData(String key, Bitmap data, boolean async) {
    }

    private class RequestDataCall implements Request {
        private final String key;
        private final Callback<Bitmap> callback;
        private Call call;
        /**
         * Request budget, decremented by each execute before sending.
         */
        private int attempt = 3;

        public RequestDataCall(String key, Callback<Bitmap> callback) {
            this.key = fixedHttps(key);
            this.callback = callback;
        }

        public RequestDataCall execute() {
            // A null or empty key answers null on the handler without touching the network.
            if (key == null || key.isEmpty()) {
                handler.post(() -> callback.onResponse(null));
                return this;
            }

            attempt--;

            // Request.Builder.url throws on a malformed URL; that becomes a null result rather
            // than an exception for the caller.
            try {
                call = okHttpClient.newCall(new okhttp3.Request.Builder()
                        .url(key)
                        .build()
                );
            } catch (Exception e) {
                handler.post(() -> callback.onResponse(null));
                return this;
            }

            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Connection errors and cancelled calls both arrive here.
                    handler.postDelayed(() -> callback.onResponse(null), ERROR_TIMEOUT);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Trace: the first execute leaves attempt at 2, the second at 1, the third at
                    // 0; a 404 with 0 left falls through to the non-200 branch and yields null.
                    // The retry reuses this object, key and callback.
                    if(response.code() == 404 && attempt > 0) { // если ошибка 404 то пробуем ещё раз
                        response.close();
                        handler.postDelayed(() -> RequestDataCall.this.execute(), ERROR_TIMEOUT);
                        return;
                    }

                    if (response.code() != 200) {
                        response.close();
                        handler.postDelayed(() -> callback.onResponse(null), ERROR_TIMEOUT);
                        return;
                    }
                    try {
                        // Under low memory the body is not decoded at all; decodeStream returns
                        // null for data it cannot decode, and that null is passed on immediately.
                        if (!MemoryCompat.isLowMemory(context)) {
                            Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                            response.body().close();
                            handler.post(() -> callback.onResponse(bitmap));
                        } else {
                            handler.postDelayed(() -> callback.onResponse(null), ERROR_TIMEOUT);
                        }
                    } catch (Exception e) {
                        handler.postDelayed(() -> callback.onResponse(null), ERROR_TIMEOUT);
                    } finally {
                        // Runs on every exit from the try, so the response is closed even when
                        // decoding throws.
                        response.close();
                    }
                }
            });
            return this;
        }

        @Override
        public void cancel() {
            // call stays null when execute returned before creating it, so cancel then does
            // nothing.
            if(call != null) {
                call.cancel();
            }
        }
    }
}
