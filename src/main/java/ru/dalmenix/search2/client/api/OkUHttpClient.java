/*
 * Runs HTTP requests one at a time through OkHttp and hands each raw response body to its callback
 * on the thread that owns that call's Handler. A deque holds every unfinished call, and its head
 * is the one in flight. When a call ends by success, final failure or cancellation, onFinishCall
 * removes it and, if it was the head, starts the next one. Each call gets up to five attempts and
 * may wait the configured delay before each.
 */
package ru.dalmenix.search2.client.api;

import android.os.Handler;

import java.io.IOException;
import java.util.ArrayDeque;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.quanotro.u_file_system.UCall;
import org.quanotro.u_file_system.UCallback;
import org.quanotro.u_file_system.UHttpClient;

/**
 * Клиент выполняет запросы по очереди: следующий запрос запускается только после завершения предыдущего
 */
public class OkUHttpClient implements UHttpClient {

    private final OkHttpClient okHttpClient;

    /**
     * ArrayDeque is not synchronized, so execute, cancelCall and the posted callbacks must all run
     * on one thread.
     */
    private final ArrayDeque<ExecuteCall> callsQueue = new ArrayDeque<>();

    private int delay;

    public OkUHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    @Override
    public UCall execute(String url, final UCallback<byte[]> callback) {
        final ExecuteCall call = new ExecuteCall(url, callback);
        // A call starts at once only when nothing is running. It is added after it starts, and
        // this still works because every completion is posted or delayed, so it runs after add.
        if (callsQueue.isEmpty()) {
            call.execute();
        }
        callsQueue.add(call);
        return call;
    }

    private void onFinishCall(ExecuteCall call) {
        // Unknown calls, such as one cancelled after it finished, are ignored. Removing a waiting
        // call starts nothing; only removing the head advances the queue.
        if (callsQueue.contains(call)) {
            final ExecuteCall firstCall = callsQueue.getFirst();
            callsQueue.remove(call);
            if (call == firstCall) {
                if (!callsQueue.isEmpty()) {
                    callsQueue.peekFirst().execute();
                }
            }
        }
    }

    public void setRequestsPerSecond(int requestsPerSecond) {
        // Integer division: 4 gives 250 ms, values above 1000 give 0 (no wait), and 0 throws
        // ArithmeticException.
        delay = 1000 / requestsPerSecond;
    }

    public class ExecuteCall implements UCall {

        private int attempts = 5;
        /**
         * The Handler is bound to the Looper of the thread that constructs the call, so that
         * thread must have one.
         */
        private final Handler handler = new Handler();
        private final String url;
        private final UCallback<byte[]> callback;

        public ExecuteCall(String url, UCallback<byte[]> callback) {
            this.url = url;
            this.callback = callback;
        }

        private Call call;

        private void executeCall() {
            attempts--;
            try {
                call = okHttpClient.newCall(new Request.Builder().url(url).build());
            } catch (final Exception e) {
                handler.post(() -> {
                    onFinishCall(this);
                    callback.onFailure(e.getMessage());
                });
                return;
            }
            call.enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    handler.post(() -> {
                        if (call.isCanceled()) {
                            return;
                        }
                        if (attempts > 0) {
                            // The retry goes through execute, which adds delay again when it is
                            // set: with delay 250 the retry starts after 1000 + 250 = 1250 ms.
                            handler.postDelayed(() -> execute(), Math.max(delay, 1000));
                        } else {
                            final String error = e.getMessage();
                            onFinishCall(ExecuteCall.this);
                            callback.onFailure(error != null ? error : "");
                        }
                    });
                }

                @Override
                public void onResponse(final Call call, final Response response) throws IOException {
                    final byte[] data = response.body().bytes();

                    handler.post(() -> {
                        try {
                            // If onSuccess throws, the call stays at the head of the deque and the
                            // whole request is fetched again while attempts remain.
                            callback.onSuccess(data);
                            onFinishCall(ExecuteCall.this);
                        } catch (Exception e) {
                            if (attempts > 0) {
                                handler.postDelayed(() -> execute(), Math.max(delay, 1000));
                            } else {
                                final String error = e.getMessage();
                                onFinishCall(ExecuteCall.this);
                                callback.onFailure(error != null ? error : "");
                            }
                        }
                    });
                }
            });
        }

        private void executeCallWithDelay() {
            handler.postDelayed(() -> executeCall(), delay);
        }

        @Override
        public void cancelCall() {
            // Drops pending starts, retries and already posted results, so the callback hears
            // nothing after cancelling.
            handler.removeCallbacksAndMessages(null);
            if (call != null) {
                call.cancel();
            }
            onFinishCall(this);
        }

        public UCall execute() {
            if (delay != 0) {
                executeCallWithDelay();
            } else {
                executeCall();
            }
            return this;
        }
    }
}
