/*
 * Adapts an OkHttp client to the UHttpClient interface and runs GET requests one at a time, in the
 * order they were requested. Calls wait in a queue and the head runs. When the head finishes,
 * fails for good or is cancelled, onFinishCall removes it and starts the next call. An optional
 * delay derived from a requests-per-second rate comes before each send. Each call gets up to five
 * tries before its failure is reported. Results reach the caller through the Handler of the thread
 * that created the call.
 */
package ru.dalmenix.search;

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

public class OkUHttpClient implements UHttpClient {
    /**
     * Milliseconds to wait before each send; zero sends at once.
     */
    private int delay;
    private final OkHttpClient okHttpClient;
    private final ArrayDeque<ExecuteCall> callsQueue = new ArrayDeque<>();

    public OkUHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    public void setRequestsPerSecond(int requestsPerSecond) {
        // Integer division: 3 per second gives 333 ms, more than 1000 per second gives 0 and so no
        // delay, and 0 throws ArithmeticException.
        this.delay = 1000 / requestsPerSecond;
    }

    @Override
    public UCall execute(String url, UCallback<byte[]> callback) {
        ExecuteCall call = new ExecuteCall(url, callback);
        // The call starts before it is queued. Every completion path reaches onFinishCall through
        // a handler post, so by then the call is in the queue.
        if(callsQueue.isEmpty()) call.execute();
        callsQueue.add(call);
        return call;
    }

    private void onFinishCall(ExecuteCall executeCall) {
        // Does nothing for a call that was already removed, so a cancel after completion or a
        // second finish is ignored.
        if(!callsQueue.contains(executeCall)) return;
        ExecuteCall first = callsQueue.getFirst();
        callsQueue.remove(executeCall);

        // Only finishing the head advances the queue; removing a call that is still waiting just
        // drops it.
        if(executeCall == first && !callsQueue.isEmpty()) callsQueue.peekFirst().execute();
    }

    private class ExecuteCall implements UCall {
        private Call call;
        private final String url;
        private final UCallback<byte[]> callback;
        private final Handler handler = new Handler();
        /**
         * With five, a call is sent at most five times before its failure is reported.
         */
        private int attempts = 5;

        public ExecuteCall(String url, UCallback<byte[]> callback) {
            this.url = url;
            this.callback = callback;
        }

        public UCall execute() {
            if (delay != 0) {
                executeCallWithDelay();
            } else {
                executeCall();
            }

            return this;
        }

        private void executeCallWithDelay() {
            final ExecuteCall call = this;
            handler.postDelayed(() -> {
                call.executeCall();
            }, delay);
        }

        private void executeCall() {
            // Decremented before sending, so after the fifth try attempts is 0 and the next
            // failure is final.
            attempts--;

            // Building a request throws for a malformed URL, and that failure is reported at once
            // with no retry.
            try {
                call = okHttpClient.newCall(new Request.Builder().url(url).build());
            } catch (Exception e) {
                handler.post(() -> {
                    onFinishCall(this);
                    callback.onFailure(e.getMessage());
                });

                return;
            }

            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    byte[] bytes;
                    try {
                        // The whole body is read on OkHttp's callback thread before control moves
                        // to the handler.
                        bytes = response.body().bytes();
                    } catch (IOException e) {
                        // A read error takes the same retry path as a network failure.
                        onFailure(call, e);
                        return;
                    }
                    handler.post(() -> {
                        // An exception thrown by the caller's onSuccess counts as a failed try,
                        // and the request is sent again while tries remain.
                        try {
                            callback.onSuccess(bytes);
                            onFinishCall(ExecuteCall.this);
                        } catch (Exception e) {
                            if (attempts > 0) {
                                // A retry waits at least one second, or the delay if that is
                                // longer, and then goes through execute, which adds the delay
                                // again. With a delay of 333 ms the gap is 1000 plus 333 ms.
                                handler.postDelayed(ExecuteCall.this::execute, Math.max(delay, 1000));
                            } else {
                                String errorMessage = e.getMessage();
                                onFinishCall(ExecuteCall.this);
                                // A null message is reported as an empty string.
                                callback.onFailure(errorMessage == null ? "" : errorMessage);
                            }
                        }
                    });
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    handler.post(() -> {
                        // A cancelled call is neither retried nor reported, because cancelCall has
                        // already finished it.
                        if (call.isCanceled()) return;
                        if (attempts > 0) {
                            handler.postDelayed(ExecuteCall.this::execute, Math.max(delay, 1000));
                        } else {
                            String errorMessage = e.getMessage();
                            onFinishCall(ExecuteCall.this);
                            callback.onFailure(errorMessage == null ? "" : errorMessage);
                        }
                    });
                }
            });

        }

        @Override
        public void cancelCall() {
            // Drops pending delayed sends and retries. Each call has its own Handler, so other
            // calls are untouched.
            handler.removeCallbacksAndMessages(null);
            if (call != null) call.cancel();
            // Frees the queue slot and, if this call was the head, starts the next one.
            onFinishCall(this);
        }
    }
}
