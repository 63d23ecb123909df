/*
 * Sends TaborHttpRequest objects through OkHttp asynchronously, retries failed attempts and
 * delivers results on the thread that built the client. execute wraps each request in an
 * AsyncRequest, which builds an OkHttp Request from it and enqueues it. From OkHttp's callback
 * thread it then either retries by calling execute again or posts onResponse or onError to the
 * handler, with logging posted after. Statuses 200, 500 and 502 are delivered; other statuses and
 * I/O failures draw on a budget of 15 attempts, and timeouts on a separate budget of 6. The
 * isErrorState flag is shared by all requests of one client.
 */
package ru.dalmenix.client.api;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.core.util.Pair;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import ru.dalmenix.search2.client.api.ProgressListener;
import ru.dalmenix.search2.client.api.ProgressRequestBody;
import ru.dalmenix.search2.client.api.TaborHttpResponse;

public class TaborHttpClient {

    /**
     * Created with the constructing thread's Looper, so the client must be built on a thread that
     * has one; every callback and every isErrorState write runs there.
     */
    private final Handler handler = new Handler();

    /**
     * Shared by I/O failures that are not timeouts and by responses with a status other than 200,
     * 500 or 502.
     */
    private static final int MAX_ATTEMPTS = 15;
    /**
     * Budget for SocketTimeoutException failures only, counted apart from MAX_ATTEMPTS.
     */
    private static final int MAX_TIMEOUT_ATTEMPTS = 6;
    /**
     * Pause before retrying after an I/O failure; retries caused by a status code do not wait.
     */
    private static final int ATTEMPT_TIMEOUT_MS = 300;

    private final OkHttpClient okHttpClient;
    private final String defaultUrl;
    @SuppressWarnings("unused")
    private final Context apiContext;

    private Logger logger;

    /**
     * On by default; while it is set, every request URL built gets hidden_behavior=true.
     */
    private boolean hiddenFlag = true;
    /**
     * Set true when a request runs out of attempts after I/O failures, and cleared when any
     * response arrives; it is written only on the handler thread.
     */
    private boolean isErrorState;

    /**
     * For both methods, index is the number of attempts used from the budget that ended the
     * request, for example 1 for a first-try success.
     */
    public interface Logger {
        void logRequestResponse(final OkHttpClient client, final Request okHttpRequest,
                                final byte[] requestBody, final Response okHttpResponse,
                                byte[] responseBody, final int index);

        void logRequestError(final OkHttpClient client, final Request okHttpRequest,
                             byte[] requestBody, IOException e, final int index);
    }

    public TaborHttpClient(Context apiContext, OkHttpClient okHttpClient, String defaultUrl) {
        this.apiContext = apiContext;
        this.okHttpClient = okHttpClient;
        this.defaultUrl = defaultUrl;
    }

    /**
     * Starts the request at once and returns the handle, which the caller keeps to cancel it or to
     * read its status afterwards.
     */
    public AsyncRequest execute(TaborHttpRequest request, HttpCallback callback) {
        AsyncRequest asyncRequest = new AsyncRequest(request, callback);
        asyncRequest.execute();
        return asyncRequest;
    }

    private void logRequestResponse(final Request okHttpRequest, final byte[] requestBody, final Response okHttpResponse, byte[] responseBody, final int index) {
        if (logger != null) {
            logger.logRequestResponse(okHttpClient, okHttpRequest, requestBody, okHttpResponse, responseBody, index);
        }
    }

    private void logRequestError(final Request okHttpRequest, byte[] body, IOException e, final int index) {
        if (logger != null) {
            logger.logRequestError(okHttpClient, okHttpRequest, body, e, index);
        }
    }

    public void setLogger(Logger logger) {
        this.logger = logger;
    }

    public void setHiddenFlag(boolean hiddenFlag) {
        this.hiddenFlag = hiddenFlag;
    }

    public boolean isErrorState() {
        return this.isErrorState;
    }

    public interface HttpCallback {
        void onResponse(AsyncRequest request, TaborHttpResponse response);

        void onError(AsyncRequest request, String message);

        void onCancel(AsyncRequest request);
    }

    /**
     * One logical call across all retries: the counters live here, so every retry of the same
     * request draws on the same budgets.
     */
    public final class AsyncRequest {

        private final TaborHttpRequest taborRequest;
        private final HttpCallback httpCallback;
        private int timeoutAttempts = MAX_TIMEOUT_ATTEMPTS;
        private int attempts = MAX_ATTEMPTS;
        /**
         * Replaced on every retry, so cancel stops whichever attempt is current.
         */
        private Call call;
        /**
         * The status of the latest response, or null while none has come. requestTimedOut tells
         * whether the latest failure was a timeout. Both are read after onError.
         */
        private volatile Integer responseCode;
        private volatile boolean requestTimedOut;

        AsyncRequest(TaborHttpRequest taborRequest, HttpCallback httpCallback) {
            this.taborRequest = taborRequest;
            this.httpCallback = httpCallback;
        }

        void execute() {
            final Request request = makeRequest();
            Log.d("TaborHttpClient", String.format("Call request: %s", request.toString()));

            // Each retry runs this method again and builds a fresh Request and Call from the same
            // TaborHttpRequest.
            call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onResponse(final Call call, final Response response) throws IOException {
                    // cancel has already posted onCancel for a cancelled call, so nothing else is
                    // reported.
                    if (call.isCanceled()) {
                        return;
                    }

                    // Any response, whatever its status, clears the shared error state.
                    handler.post(() -> isErrorState = false);
                    responseCode = response.code();
                    requestTimedOut = false;

                    Log.d("TaborHttpClient", String.format("Call responded: %s", request.toString()));
                    final byte[] body;
                    if (response.body() != null) {
                        try {
                            // The body is read in full here, on OkHttp's thread, because the bytes
                            // are needed after the response is closed and on the handler thread. A
                            // read failure is handled as an I/O failure of this attempt.
                            body = response.body().bytes();
                        } catch (IOException e) {
                            response.close();
                            onFailure(call, e);
                            return;
                        }
                    } else {
                        body = new byte[0];
                    }
                    if (response.body() != null) {
                        response.body().close();
                    }
                    // Counted for every response, delivered or not, so the log index below is the
                    // number of attempts used: a first-try 200 leaves 14 and logs 1.
                    attempts--;
                    // only 200, 500 and 502 are delivered; other codes are retried
                    if (response.code() == HttpURLConnection.HTTP_OK || response.code() == HttpURLConnection.HTTP_INTERNAL_ERROR || response.code() == HttpURLConnection.HTTP_BAD_GATEWAY) {
                        final TaborHttpResponse taborResponse = new TaborHttpResponse(response.code(), body);
                        handler.post(() -> httpCallback.onResponse(AsyncRequest.this, taborResponse));
                        handler.post(() -> logRequestResponse(request, taborRequest.hasBody() ? taborRequest.getBody() : new byte[0], response, body, MAX_ATTEMPTS - attempts));
                    } else {
                        // Retried at once with no pause; after 15 such responses, onError gets the
                        // status reason text.
                        if  (attempts > 0) {
                            execute();
                        } else {
                            handler.post(() -> httpCallback.onError(AsyncRequest.this, response.message()));
                            handler.post(() -> logRequestResponse(request, taborRequest.hasBody() ? taborRequest.getBody() : new byte[0], response, body, MAX_ATTEMPTS - attempts));
                        }
                    }
                }

                @Override
                public void onFailure(final Call call, final IOException exception) {
                    if (call.isCanceled()) {
                        return;
                    }

                    Log.e("TaborHttpClient", String.format("Call failure: %s - %s", request.toString(), exception.toString()));
                    requestTimedOut = exception instanceof SocketTimeoutException;
                    try {
                        // Runs on OkHttp's callback thread, so each I/O failure holds that thread
                        // for 300 ms before the retry is enqueued.
                        Thread.sleep(ATTEMPT_TIMEOUT_MS);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // A cancel during the pause stops both the retry and the error report.
                    if (call.isCanceled()) {
                        return;
                    }
                    // Example: six timeouts in a row take timeoutAttempts from 6 to 0; the sixth
                    // is not retried and goes on to the error report below.
                    if (exception instanceof SocketTimeoutException) {
                        timeoutAttempts--;
                        if  (timeoutAttempts > 0) {
                            execute();
                        }
                    } else {
                        attempts--;
                        if  (attempts > 0) {
                            execute();
                        }
                    }

                    // Reached only on the attempt that used up a budget; every earlier failure has
                    // already enqueued a retry.
                    if (timeoutAttempts <= 0 || attempts <= 0) {
                        handler.post(() -> isErrorState = true);
                        handler.post(() -> {
                            // Picks the counter that ran out, so the logged index is 6 for
                            // timeouts and 15 for other failures.
                            if (timeoutAttempts == 0) {
                                logRequestError(request, taborRequest.hasBody() ? taborRequest.getBody() : new byte[0], exception, MAX_TIMEOUT_ATTEMPTS - timeoutAttempts);
                            } else {
                                logRequestError(request, taborRequest.hasBody() ? taborRequest.getBody() : new byte[0], exception, MAX_ATTEMPTS - attempts);
                            }
                        });
                        // The message is the exception's own text, which can be null.
                        handler.post(() -> httpCallback.onError(AsyncRequest.this, exception.getMessage()));
                    }
                }
            });
        }

        public Integer getResponseCode() {
            return responseCode;
        }

        public boolean isRequestTimedOut() {
            return requestTimedOut;
        }

        /**
         * Cancels the OkHttp call if it was enqueued and is not yet cancelled, and always posts
         * onCancel, even when the request has already finished.
         */
        public void cancel() {
            Log.d("TaborHttpClient", "Call cancelled");
            if (call != null && call.isExecuted() && !call.isCanceled()) {
                call.cancel();
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    httpCallback.onCancel(AsyncRequest.this);
                }
            });
        }

        private Request makeRequest() {
            final HttpUrl requestUrl = makeUrl();
            final RequestBody body = makeBody();
            final Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(requestUrl);
            requestBuilder.method(taborRequest.getMethod(), body);
            for (Map.Entry<String, String> header : taborRequest.getHeaders()) {
                requestBuilder.addHeader(header.getKey(), header.getValue());
            }
            // Always bypasses OkHttp's cache; the request's own cache settings are not applied
            // here.
            requestBuilder.cacheControl(CacheControl.FORCE_NETWORK);
            return requestBuilder.build();
        }

        private HttpUrl makeUrl() {
            // getUrlWithPath must give an absolute http or https URL, because HttpUrl.parse
            // returns null for anything else.
            final HttpUrl.Builder urlBuilder = HttpUrl.parse(taborRequest.getUrlWithPath(defaultUrl)).newBuilder();
            for (Pair<String, String> parameter : taborRequest.getQueryParameters()) {
                final String name = parameter.first;
                // Parameters with a null or empty name, or with a null value, are skipped;
                // repeated names are kept in order and each one is sent.
                if (name == null || name.isEmpty()) {
                    continue;
                }
                final String value = parameter.second;
                if (value == null) continue;
                urlBuilder.addQueryParameter(name, value);
            }
            if (hiddenFlag) {
                urlBuilder.addQueryParameter("hidden_behavior", "true");
            }
            return urlBuilder.build();
        }

        private RequestBody makeBody() {

            // Only POST and PUT get a body. OkHttp rejects a body on GET and requires a non-null
            // one for POST and PUT, which is why an empty array is used when none is set.
            if (!taborRequest.getMethod().equals(TaborHttpRequest.METHOD_POST) && !(taborRequest.getMethod().equals(TaborHttpRequest.METHOD_PUT))) {
                return null;
            }

            final ProgressListener progressListener = taborRequest.getProgressListener();
            // With a listener set, the body goes through ProgressRequestBody with the same bytes
            // and content type.
            if (progressListener != null) {
                return new ProgressRequestBody(taborRequest.getBody() == null ? new byte[0] : taborRequest.getBody(), taborRequest.getContentType(), progressListener);
            }
            return RequestBody.create(MediaType.parse(taborRequest.getContentType()), taborRequest.getBody() == null ? new byte[0] : taborRequest.getBody());
        }
    }
}
