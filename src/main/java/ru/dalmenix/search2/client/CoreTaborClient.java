/*
 * Runs API commands through a step machine driven by an Android Handler. request() wraps the
 * caller's Callback in a decorator that also notifies registered CallbackListeners. It creates a
 * Task and keeps it in tasksInRun until the task's FINISH hook removes it. Each Task builds and
 * signs the HTTP request in the background, sends it, refreshes tokens or waits for a captcha when
 * the server refuses, then parses the response and reports the outcome to the callback. Tasks
 * share the client's captcha flag and read one another's steps, so only one token refresh of each
 * kind runs while the rest poll every second and then rebuild their requests.
 */
package ru.dalmenix.search2.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import mint.dating.R;

import ru.dalmenix.search2.client.api.ProgressListener;
import ru.dalmenix.search2.client.api.TaborError;
import ru.dalmenix.client.api.TaborHttpClient;
import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.commands.ManagedTaborCommand;
import ru.dalmenix.search2.client.commands.TaborCommand;
import ru.dalmenix.search2.client.commands.TokenCommand;
import ru.dalmenix.search2.utils.LanguageInfo;
import ru.dalmenix.search2.utils.Tk;
import ru.dalmenix.search2.utils.utils.MultiHash;


public class CoreTaborClient {

    /**
     * Builds a DefaultCallback that runs the given Runnable on success and ignores cancel,
     * progress and failure.
     */
    public static DefaultCallback defaultCallback(Runnable runnable) {
        return new DefaultCallback() {
            @Override
            public void onSuccess() {
                runnable.run();
            }
        };
    }

    private static final String LOG_TAG = "CoreTaborClient";

    /**
     * Client-wide observer of every request's outcome. It is registered through
     * addCallbackListener and called by CallbackListenerDecorator before the caller's own
     * callback.
     */
    public interface CallbackListener {

        void onCallbackSuccess(Object sender, TaborCommand taborCommand);

        void onCallbackFailure(Object sender, TaborCommand taborCommand, TaborError taborError);
    }


    /**
     * Inner class, so it reads the enclosing client's live callbackListeners when an outcome
     * arrives. A listener added after request() still hears that request's result. Success and
     * failure go to every listener first and then to the wrapped callback; cancel and progress go
     * only to the wrapped callback.
     */
    public class CallbackListenerDecorator implements CoreTaborClient.Callback {

        private final Callback callback;
        private final Object sender;
        private final TaborCommand command;

        public CallbackListenerDecorator(Callback callback, Object sender, TaborCommand command) {
            this.callback = callback;
            this.sender = sender;
            this.command = command;
        }

        @Override
        public void onCancel() {
            callback.onCancel();
        }

        @Override
        public void onFailure(TaborError taborError) {
            // Listeners must not add or remove listeners from inside this call, since the loop
            // walks the live HashSet.
            for (CallbackListener listener : callbackListeners) {
                listener.onCallbackFailure(sender, command, taborError);
            }
            callback.onFailure(taborError);
        }

        @Override
        public void onProgress(long current, long all) {
            callback.onProgress(current, all);

        }

        @Override
        public void onSuccess() {
            for (CallbackListener listener : callbackListeners) {
                listener.onCallbackSuccess(sender, command);
            }
            callback.onSuccess();
        }
    }


    /**
     * Each progress update is posted to the main looper, so the callback's onProgress runs on the
     * main thread whichever thread reports the progress.
     */
    public class CallbackProgressListener implements ProgressListener {

        private final Callback callback;

        private final Handler handler = new Handler(Looper.getMainLooper());

        public CallbackProgressListener(Callback callback) {

            this.callback = callback;

        }

        @Override
        public void onProgress(long writed, long all) {
            handler.post(() -> callback.onProgress(writed, all));

        }
    }


    /**
     * Per-sender error hook registered with listenErrors. notifyError calls every hook of the
     * failing task's sender after the task's own callback.
     */
    public interface ErrorCallback {
        public void onError(TaborError taborError);
    }

    public interface Callback {
        public void onSuccess();

        public void onCancel();

        public void onFailure(TaborError taborError);

        public void onProgress(long writed, long all);
    }

    /**
     * When handle returns true, request() stops there: no network check, no Task and no listener
     * notification. The handler must then drive the callback itself.
     */
    public interface MockHandler {
        boolean handle(Object sender, TaborCommand command, Callback callback);
    }

    /**
     * Leaves onSuccess and onFailure to subclasses and ignores cancel and progress.
     */
    public abstract static class BaseCallback implements Callback {

        @Override
        public void onCancel() {

        }

        @Override
        public void onProgress(long writed, long all) {

        }
    }

    /**
     * Like BaseCallback, but failures are ignored too, so only onSuccess has to be written.
     */
    public abstract static class DefaultCallback implements Callback {

        @Override
        public void onCancel() {

        }

        @Override
        public void onProgress(long writed, long all) {

        }


        @Override
        public void onFailure(TaborError taborError) {

        }
    }


    /**
     * One command's trip through the step machine. step holds the step last started, nextStep
     * picks the following one from step, error and the retry flags, and executeNextStep runs it.
     * Every step ends by calling executeNextStep again, directly or from an async callback, until
     * FINISH runs the after hook.
     */
    public final class Task {

        /**
         * Step codes. Other tasks read them through getStep to tell whether a token refresh is
         * under way.
         */
        private static final int START_STEP = 0;
        private static final int MAKE_REQUEST_STEP = 1;
        private static final int DO_REQUEST_STEP = 2;
        private static final int DO_AUTHORIZE_STEP = 3;
        private static final int DO_AUTHORIZE_UNAUTHORIZED_STEP = 4;
        private static final int NOTIFY_ERROR_STEP = 5;
        private static final int PARSE_STEP = 6;
        private static final int NOTIFY_SUCCESS_STEP = 7;
        private static final int NOTIFY_CANCEL_STEP = 8;
        private static final int FINISH_STEP = 9;

        private final Object sender;
        private final TaborCommand taborCommand;
        private final Callback callback;
        private Runnable after;

        private TaborHttpClient.AsyncRequest httpRequest;

        private TaborHttpRequest taborHttpRequest;
        private TaborHttpResponse taborHttpResponse;

        private TaborError error;
        /**
         * Set on the first captcha refusal. A second captcha refusal of the same task is not
         * retried and falls through to the later error branches.
         */
        private boolean hasCaptchaError;

        private int step = START_STEP;
        private boolean cancelled;
        /**
         * Allows one token refresh per execute(). It is cleared as soon as an authorization error
         * is handled.
         */
        private boolean canAuthorize = true;
        /**
         * Unauthorized-token refusals reset the token and rebuild the request at most three times.
         * A fourth refusal falls through to the authorization and error branches.
         */
        private int unauthResetAttempts = 3;

        public Task(Object sender, TaborCommand taborCommand, Callback callback) {
            this.sender = sender;
            this.taborCommand = taborCommand;
            this.callback = callback;
        }

        /**
         * Chooses the next step; the captcha, unauthorized-token and authorization branches also
         * change shared state. Cancellation wins over every step except NOTIFY_CANCEL itself,
         * which must lead to FINISH, or the cancel notice would be chosen again forever.
         */
        private int nextStep() {
            if (step == NOTIFY_CANCEL_STEP) {
                return FINISH_STEP;
            }
            if (cancelled) {
                return NOTIFY_CANCEL_STEP;
            }
            switch (step) {
                case START_STEP:
                    return MAKE_REQUEST_STEP;
                case MAKE_REQUEST_STEP:
                    // A request goes to fetch an unauthorized token first only if it needs no user
                    // authorization, is marked isPriorAuthorizedToken and carries neither token
                    // query. Every other request is sent as built.
                    if (taborHttpRequest.needAuthorization()
                            || coreAuthorizationClient.hasUnauthorizedQuery(taborHttpRequest)
                            || !taborHttpRequest.isPriorAuthorizedToken()
                            || coreAuthorizationClient.hasTokenQuery(taborHttpRequest)) {
                        return DO_REQUEST_STEP;
                    } else {
                        // Only one task fetches the unauthorized token. Any other task rebuilds
                        // its request and then waits at the matching gate in executeNextStep.
                        if (!isAnybodyAuthorizationUnauthorizedStep()) {
                            return DO_AUTHORIZE_UNAUTHORIZED_STEP;
                        } else {
                            return MAKE_REQUEST_STEP;
                        }
                    }
                case DO_REQUEST_STEP:
                    if (error == null) {
                        return PARSE_STEP;
                    } else if (!hasCaptchaError && error.hasError(TaborError.BLOCKED_BY_CAPTCHA)) {
                        CoreTaborClient.this.blockedByCaptcha = true;
                        hasCaptchaError = true;
                        captchaResolver.run();
                        return MAKE_REQUEST_STEP;
                    } else if (error.hasError(TaborError.ERROR_REQUIRE_USER_MOBILE_UNAUTHORIZED_TOKEN) && unauthResetAttempts > 0) {
                        unauthResetAttempts--;
                        coreAuthorizationClient.resetUnauthorizedToken();
                        return MAKE_REQUEST_STEP;
                    } else if (canAuthorize && coreAuthorizationClient.hasAuthorizationError(error)) {
                        canAuthorize = false;
                        if (!isAnybodyAuthorizationStep()) {
                            return DO_AUTHORIZE_STEP;
                        } else {
                            return MAKE_REQUEST_STEP;
                        }
                    } else {
                        return NOTIFY_ERROR_STEP;
                    }
                // A failed refresh is reported as the task's error. A successful one rebuilds the
                // request so that the new token is used.
                case DO_AUTHORIZE_STEP:
                case DO_AUTHORIZE_UNAUTHORIZED_STEP:
                    if (error == null) {
                        return MAKE_REQUEST_STEP;
                    } else {
                        return NOTIFY_ERROR_STEP;
                    }
                case PARSE_STEP:
                    if (error == null) {
                        return NOTIFY_SUCCESS_STEP;
                    } else {
                        return NOTIFY_ERROR_STEP;
                    }
                case NOTIFY_SUCCESS_STEP:
                case NOTIFY_ERROR_STEP:
                    return FINISH_STEP;
                default:
                    return START_STEP;
            }
        }

        public int getStep() {
            return step;
        }

        /**
         * Only a request in flight is aborted at once; its onCancel callback resumes the machine,
         * which then reports the cancel. In any other step the flag is read at the next
         * executeNextStep, so a task held at a 1000 ms gate reports the cancel only after the gate
         * opens.
         */
        public void cancel() {
            cancelled = true;
            if (step == DO_REQUEST_STEP && httpRequest != null) {
                httpRequest.cancel();
            }
        }

        /**
         * Entry point used by request(). The after hook runs at FINISH and is what removes the
         * task from tasksInRun.
         */
        public void execute(Runnable after) {
            this.after = after;
            canAuthorize = true;
            executeNextStep();
        }

        /**
         * Before choosing a step, checks four client-wide gates: device security unfinished, a
         * captcha pending, another task refreshing the user token, and another task fetching the
         * unauthorized token. A task that hits a gate drops back to START and retries after 1000
         * ms. Once the gate opens it rebuilds its request from scratch with current tokens and
         * signature.
         */
        public void executeNextStep() {

            Log.d(LOG_TAG, "Task " + Task.this + "; Command " + taborCommand.getClass().getSimpleName() + "; ExecuteNextStep " + step);

            if (!Tk.isDeviceSecurityFinished()) {

                Log.d(LOG_TAG, "isDeviceSecurityFinished FALSE");

                step = START_STEP;
                handler.postDelayed(this::executeNextStep, 1000);

                return;
            }

            if (blockedByCaptcha) {
                step = START_STEP;
                handler.postDelayed(this::executeNextStep, 1000);
                return;
            }
            // The task that is itself in DO_AUTHORIZE passes this gate, so it can leave that step
            // when refreshToken calls back.
            if (step != DO_AUTHORIZE_STEP && isAnybodyAuthorizationStep()) {
                step = START_STEP;
                handler.postDelayed(this::executeNextStep, 1000);
                return;
            }
            if (step != DO_AUTHORIZE_UNAUTHORIZED_STEP && isAnybodyAuthorizationUnauthorizedStep()) {
                step = START_STEP;
                handler.postDelayed(this::executeNextStep, 1000);
                return;
            }
            step = nextStep();
            switch (step) {
                case MAKE_REQUEST_STEP:
                    makeRequest();
                    break;
                case DO_REQUEST_STEP:
                    // error is cleared before each step that can produce one, so a stale error
                    // from an earlier attempt cannot send this attempt to NOTIFY_ERROR.
                    this.error = null;
                    doRequest();
                    break;
                case DO_AUTHORIZE_STEP:
                    this.error = null;
                    doAuthorize();
                    break;
                case DO_AUTHORIZE_UNAUTHORIZED_STEP:
                    this.error = null;
                    doAuthorizeUnauthorized();
                    break;
                case NOTIFY_ERROR_STEP:
                    notifyError();
                    break;
                case NOTIFY_SUCCESS_STEP:
                    // The success and cancel steps do no async work, so they recurse at once to
                    // reach FINISH.
                    callback.onSuccess();
                    executeNextStep();
                    break;
                case PARSE_STEP:
                    this.error = null;
                    parse();
                    break;
                case NOTIFY_CANCEL_STEP:
                    callback.onCancel();
                    executeNextStep();
                    break;
                case FINISH_STEP:
                    after.run();
                    break;
            }
        }

        /**
         * Refreshes the user token. Each outcome resumes the machine, which sends success back to
         * MAKE_REQUEST and either error to NOTIFY_ERROR.
         */
        private void doAuthorize() {
            coreAuthorizationClient.refreshToken(new CoreAuthorizationClient.AuthorizationCallback() {
                @Override
                public void onExpired() {
                    // AUTHORIZATION_EXPIRED_ERROR marks an expired token refresh and
                    // AUTHORIZATION_ERROR a failed one. The unauthorized refresh uses
                    // AUTHORIZATION_UNAUTHORIZED_ERROR for both.
                    Task.this.error = TaborError.makeErrorWithString(
                            TaborError.AUTHORIZATION_EXPIRED_ERROR,
                            context.getString(R.string.http_client_authorition_error)
                    );
                    Task.this.executeNextStep();
                }

                @Override
                public void onSuccess() {
                    Task.this.executeNextStep();
                }

                @Override
                public void onFailure() {
                    Task.this.error = TaborError.makeErrorWithString(
                            TaborError.AUTHORIZATION_ERROR,
                            context.getString(R.string.http_client_authorition_error)
                    );
                    Task.this.executeNextStep();
                }
            });
        }


        /**
         * Same flow as doAuthorize, applied to the unauthorized token.
         */
        private void doAuthorizeUnauthorized() {
            coreAuthorizationClient.refreshUnauthorizedToken(new CoreAuthorizationClient.AuthorizationCallback() {
                @Override
                public void onExpired() {
                    Task.this.error = TaborError.makeErrorWithString(
                            TaborError.AUTHORIZATION_UNAUTHORIZED_ERROR,
                            context.getString(R.string.http_client_authorition_error)
                    );
                    Task.this.executeNextStep();
                }

                @Override
                public void onSuccess() {
                    Task.this.executeNextStep();
                }

                @Override
                public void onFailure() {
                    Task.this.error = TaborError.makeErrorWithString(
                            TaborError.AUTHORIZATION_UNAUTHORIZED_ERROR,
                            context.getString(R.string.http_client_authorition_error)

                    );
                    Task.this.executeNextStep();
                }
            });
        }

        /**
         * A request with neither token query is only logged and is still sent. httpRequest is kept
         * so that cancel() can abort it while this step runs.
         */
        private void doRequest() {

            if (!coreAuthorizationClient.hasTokenQuery(taborHttpRequest)
                    && !coreAuthorizationClient.hasUnauthorizedQuery(taborHttpRequest)) {
                Log.e(LOG_TAG, "Request without any token [" + taborHttpRequest.getMethod() + "] "
                        + taborHttpRequest.getUrlWithPath(""));
            }

            httpRequest = taborHttpClient.execute(taborHttpRequest, new TaborHttpClient.HttpCallback() {
                @Override
                public void onCancel(TaborHttpClient.AsyncRequest asyncRequest) {
                    Task.this.executeNextStep();
                }

                @Override
                public void onError(TaborHttpClient.AsyncRequest asyncRequest, String message) {
                    // DNS and connect failures always map to NO_INTERNET_CONNECTION. Other
                    // transport errors map to COMMAND_LOGIC_ERROR only when the device reports a
                    // network, otherwise to NO_INTERNET_CONNECTION.
                    if (message.contains("java.net.UnknownHostException") || message.contains("Unable to resolve") || message.contains("Failed to connect")) {
                        Task.this.error = TaborError.makeErrorWithString(TaborError.NO_INTERNET_CONNECTION, message);
                    } else {
                        if (connectivityService.isNetworkConnectionAvailable()) {
                            Task.this.error = TaborError.makeErrorWithString(TaborError.COMMAND_LOGIC_ERROR, message);
                        } else {
                            Task.this.error = TaborError.makeErrorWithString(TaborError.NO_INTERNET_CONNECTION, message);
                        }
                    }

                    // Copies the transport's response code and timeout flag into the error for
                    // code that inspects it later.
                    error.setTransportMetadata(asyncRequest.getResponseCode(), asyncRequest.isRequestTimedOut());

                    Task.this.executeNextStep();
                }

                @Override
                public void onResponse(TaborHttpClient.AsyncRequest asyncRequest, TaborHttpResponse response) {
                    // The response is kept even when it holds errors, because notifyError may take
                    // a token from it.
                    Task.this.taborHttpResponse = response;
                    if (TaborError.hasErrors(response)) {
                        Task.this.error = TaborError.makeErrorWithResponse(taborHttpRequest, response);
                    }
                    Task.this.executeNextStep();
                }
            });
        }

        /**
         * Builds a fresh request from the command on a background thread each time this step runs.
         * Retries after a captcha or a token change therefore carry the current language, progress
         * listener and signature. The request is stored and the machine resumed in onPostExecute,
         * on the main thread.
         */
        @SuppressLint("StaticFieldLeak")
        private void makeRequest() {
            new AsyncTask<Void, Void, TaborHttpRequest>() {
                @Override
                public TaborHttpRequest doInBackground(Void... params) {
                    TaborHttpRequest taborHttpRequest = taborCommand.makeRequest();
                    taborHttpRequest.setProgressListener(new CallbackProgressListener(callback));
                    taborHttpRequest.setQueryParameter("language", LanguageInfo.languageToApiName(LanguageInfo.getCurrentLanguage()));
                    if (taborHttpRequest.needSignRequest()) {
                        coreAuthorizationClient.signRequest(taborHttpRequest);
                    }

                    return taborHttpRequest;
                }

                @Override
                protected void onPostExecute(TaborHttpRequest taborHttpRequest) {
                    super.onPostExecute(taborHttpRequest);
                    Task.this.taborHttpRequest = taborHttpRequest;
                    Task.this.executeNextStep();
                }
            }.execute();
        }

        /**
         * For a TokenCommand, codes 101 and 106 gain ERROR_USER_BLOCKED and
         * ERROR_USER_BLOCKED_CRIMINAL with the first error text, so callers can test the named
         * codes. The task's callback hears first, then every ErrorCallback of the sender, and then
         * the machine moves to FINISH.
         */
        private void notifyError() {
            if (error.hasError(101) && taborCommand instanceof TokenCommand) {
                error.addError(TaborError.ERROR_USER_BLOCKED, error.getFirstErrorText());
            }
            if (error.hasError(106) && taborCommand instanceof TokenCommand) {
                error.addError(TaborError.ERROR_USER_BLOCKED_CRIMINAL, error.getFirstErrorText());
            }
            // A removed (50) or suspended (52) profile's refusal carries the profile's token: it is
            // kept, so that the removal can be cancelled with it (RemoveProfileCancelingCommand)
            // or the test on the rules taken (GetBlockedPreventCommand).
            if ((error.hasError(TaborError.ERROR_USER_REMOVED_LONG) || error.hasError(TaborError.ERROR_USER_BLOCKED_PREVENT)) && taborCommand instanceof TokenCommand && taborHttpResponse != null
                    && coreAuthorizationClient.hasToken(taborHttpResponse)) {
                coreAuthorizationClient.storeToken(taborHttpRequest, taborHttpResponse);
            }

            callback.onFailure(error);
            // errorCallbacks is keyed by sender object. listenErrors adds entries, and
            // unregisterCallbacks or cancelAllRequests drop them.
            for (ErrorCallback errorCallback : errorCallbacks.get(sender)) {
                errorCallback.onError(error);
            }
            executeNextStep();
        }

        /**
         * Stores any token in the response before parsing, so the token is kept even if parsing
         * fails. A parse exception becomes COMMAND_LOGIC_ERROR, unless a ManagedTaborCommand
         * reports that it handled the response, in which case the task ends in success.
         */
        @SuppressLint("StaticFieldLeak")
        private void parse() {
            new AsyncTask<Void, Void, Void>() {
                @Override
                public Void doInBackground(Void... params) {
                    if (coreAuthorizationClient.hasToken(taborHttpResponse)) {
                        coreAuthorizationClient.storeToken(taborHttpRequest, taborHttpResponse);
                    }
                    try {
                        taborCommand.parseResponse(taborHttpResponse);
                    } catch (Exception e) {
                        if (taborCommand instanceof ManagedTaborCommand && ((ManagedTaborCommand) taborCommand).manageErrorResponse(taborHttpResponse)) {
                            return null;
                        }
                        // A new TaborError, labelled with the request method, takes the place of
                        // any earlier one.
                        Task.this.error = new TaborError(taborHttpRequest.getMethod());
                        Task.this.error.addError(TaborError.COMMAND_LOGIC_ERROR, e.getMessage());
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    Task.this.executeNextStep();
                }
            }.execute();
        }

        /**
         * Static accessors expose a task's fields to callers outside the class. The setters let
         * them replace the request, response or error between steps.
         */
        public static Object getSender(Task task) {
            return task.sender;
        }

        public static TaborCommand getTaborCommand(Task task) {
            return task.taborCommand;
        }

        public static Callback getCallback(Task task) {
            return task.callback;
        }

        public static TaborError getError(Task task) {
            return task.error;
        }

        public static TaborHttpRequest getTaborHttpRequest(Task task) {
            return task.taborHttpRequest;
        }

        public static TaborHttpResponse getTaborHttpResponse(Task task) {
            return task.taborHttpResponse;
        }

        public static boolean hasCaptchaError(Task task) {
            return task.hasCaptchaError;
        }

        public static void setError(Task task, TaborError error) {
            task.error = error;
        }

        public static void setTaborHttpRequest(Task task, TaborHttpRequest taborHttpRequest) {
            task.taborHttpRequest = taborHttpRequest;
        }

        public static void setTaborHttpResponse(Task task, TaborHttpResponse taborHttpResponse) {
            task.taborHttpResponse = taborHttpResponse;
        }
    }

    /**
     * Static accessors expose the client's internal state to callers outside the class.
     */
    public static boolean isAuthorizationStepRunning(CoreTaborClient coreTaborClient) {
        return coreTaborClient.isAnybodyAuthorizationStep();
    }

    public static boolean isAuthorizationUnauthorizedStepRunning(CoreTaborClient coreTaborClient) {
        return coreTaborClient.isAnybodyAuthorizationUnauthorizedStep();
    }

    public static CoreAuthorizationClient getCoreAuthorizationClient(CoreTaborClient coreTaborClient) {
        return coreTaborClient.coreAuthorizationClient;
    }

    public static MultiHash getErrorCallbacks(CoreTaborClient coreTaborClient) {
        return coreTaborClient.errorCallbacks;
    }

    public static Handler getHandler(CoreTaborClient coreTaborClient) {
        return coreTaborClient.handler;
    }

    public static TaborHttpClient getTaborHttpClient(CoreTaborClient coreTaborClient) {
        return coreTaborClient.taborHttpClient;
    }

    /**
     * Sets the flag without running captchaResolver. Every task then waits at the captcha gate
     * until unblockByCaptcha is called.
     */
    public static void setBlockedByCaptcha(CoreTaborClient coreTaborClient) {
        coreTaborClient.blockedByCaptcha = true;
    }


    public static boolean isBlockedByCaptcha(CoreTaborClient coreTaborClient) {

        return coreTaborClient.blockedByCaptcha;
    }

    public static HashSet getCallbackListeners(CoreTaborClient coreTaborClient) {
        return coreTaborClient.callbackListeners;
    }

    public static Runnable getCaptchaResolver(CoreTaborClient coreTaborClient) {
        return coreTaborClient.captchaResolver;
    }

    public static ConnectivityService getConnectivityService(CoreTaborClient coreTaborClient) {
        return coreTaborClient.connectivityService;
    }

    public static Context getContext(CoreTaborClient coreTaborClient) {
        return coreTaborClient.context;
    }

    /**
     * The no-argument constructor binds the handler to the looper of the thread that builds the
     * client. request() work and every 1000 ms retry run on it.
     */
    private final Handler handler = new Handler();

    private final Context context;
    private final TaborHttpClient taborHttpClient;
    private final CoreAuthorizationClient coreAuthorizationClient;
    private final ConnectivityService connectivityService;
    private final Runnable captchaResolver;

    /**
     * Holds tasks from request() until their FINISH hook. Cancel paths remove entries early, and
     * the later removal by the hook then does nothing. Other tasks read steps from here to gate
     * token refreshes.
     */
    private final HashSet<Task> tasksInRun = new HashSet<>();
    private final MultiHash<Object, ErrorCallback> errorCallbacks = new MultiHash<>(new HashMap<>());
    private final HashSet<CallbackListener> callbackListeners = new HashSet<>();
    /**
     * Client-wide: while true, every task holds at the captcha gate.
     */
    private boolean blockedByCaptcha = false;

    private MockHandler mockHandler;

    public CoreTaborClient(
            Context context,
            TaborHttpClient taborHttpClient,
            CoreAuthorizationClient coreAuthorizationClient,
            ConnectivityService connectivityService,
            Runnable captchaResolver) {

        this.context = context;
        this.taborHttpClient = taborHttpClient;
        this.coreAuthorizationClient = coreAuthorizationClient;
        this.connectivityService = connectivityService;
        this.captchaResolver = captchaResolver;
    }

    /**
     * Returns the first task, in HashSet iteration order, whose hasCaptchaError flag is set. A
     * task never clears that flag.
     */
    private Task findTaskBlockedByCaptcha() {
        for (Task task : tasksInRun) {
            if (Task.hasCaptchaError(task)) {
                return task;
            }
        }
        return null;
    }

    /**
     * Same check as isAnybodyAuthorizationUnauthorizedStep, but skips the given task.
     */
    private boolean isAnybodyElseAuthorizationUnauthorizedStep(Task task) {
        for (Task tsk : tasksInRun) {
            if (tsk != task) {
                if (tsk.getStep() == Task.DO_AUTHORIZE_UNAUTHORIZED_STEP) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isAnybodyAuthorizationUnauthorizedStep() {
        for (Task task : tasksInRun) {
            if (task.getStep() == Task.DO_AUTHORIZE_UNAUTHORIZED_STEP) {
                return true;
            }
        }
        return false;
    }

    public void removeCallbackListener(CallbackListener downloadCallback) {
        callbackListeners.remove(downloadCallback);
    }

    public void addCallbackListener(CallbackListener downloadCallback) {
        callbackListeners.add(downloadCallback);
    }

    private boolean isAnybodyAuthorizationStep() {
        for (Task task : tasksInRun) {
            if (task.getStep() == Task.DO_AUTHORIZE_STEP) {
                return true;
            }
        }
        return false;
    }

    public void listenErrors(Object sender, ErrorCallback errorCallback) {
        errorCallbacks.put(sender, errorCallback);
    }

    /**
     * All work is posted to the handler, so no callback fires synchronously, even when the network
     * is down. The no-network failure is posted again and goes to the raw callback, so
     * CallbackListeners and ErrorCallbacks never hear it.
     */
    public void request(final Object sender, final TaborCommand taborCommand, final Callback callback) {
        handler.post(() -> {
            if (mockHandler != null && mockHandler.handle(sender, taborCommand, callback)) {
                return;
            }

            if (!connectivityService.isNetworkConnectionAvailable()) {
                TaborError taborError = new TaborError("");
                Log.e(LOG_TAG, "Failed to call " + taborCommand.getClass().getSimpleName() + " no internet connection");
                taborError.addError(TaborError.NO_INTERNET_CONNECTION, context.getString(R.string.http_client_no_internet_connection));
                handler.post(() -> callback.onFailure(taborError));
                return;
            }

            // The decorator, not the raw callback, goes into the task, so that listeners see this
            // request's outcome.
            final Task task = new Task(sender, taborCommand, new CallbackListenerDecorator(callback, sender, taborCommand));

            tasksInRun.add(task);
            task.execute(() -> tasksInRun.remove(task));
        });
    }

    public void setMockHandler(MockHandler mockHandler) {
        this.mockHandler = mockHandler;
    }

    /**
     * Example: after a failed captcha, one task with hasCaptchaError is cancelled and removed.
     * Clearing the flag then lets that task's 1000 ms poll pass the gate; nextStep sees cancelled
     * and the task reports onCancel. Every other waiting task resumes from START and resends.
     */
    public void unblockByCaptcha(boolean successful) {
        if (!successful) {
            Task task = findTaskBlockedByCaptcha();
            if (task != null) {
                task.cancel();
                tasksInRun.remove(task);
            }
        }
        blockedByCaptcha = false;
    }

    /**
     * Matches senders by identity. Cancelled tasks still run on to NOTIFY_CANCEL, so their
     * callbacks receive onCancel later. Only the sender's error callbacks are dropped at once.
     */
    public void unregisterCallbacks(Object sender) {
        Iterator<Task> iterator = tasksInRun.iterator();
        while (iterator.hasNext()) {
            Task entry = iterator.next();
            if (Task.getSender(entry) == sender) {
                entry.cancel();
                iterator.remove();
            }
        }
        errorCallbacks.remove(sender);
    }

    /**
     * Cancels tasks whose sender and command are the very objects given. An equal but different
     * command object does not match.
     */
    public void cancelRequest(final Object sender, final TaborCommand taborCommand) {
        Iterator<Task> iterator = tasksInRun.iterator();
        while (iterator.hasNext()) {
            Task entry = iterator.next();
            if (Task.getSender(entry) == sender && Task.getTaborCommand(entry) == taborCommand) {
                entry.cancel();
                iterator.remove();
            }
        }
    }

    /**
     * Tasks already removed by a cancel call are not counted, even while they are still finishing.
     */
    public boolean hasRequest(Object sender) {
        // true when a running task of this sender exists
        for (Task task : tasksInRun) {
            if (Task.getSender(task) == sender) {
                return true;
            }
        }
        return false;
    }

    /**
     * Also drops every sender's error callbacks. Cancelled tasks still deliver onCancel to their
     * own callbacks.
     */
    public void cancelAllRequests() {
        for (Iterator<Task> iterator = tasksInRun.iterator(); iterator.hasNext(); ) {
            Task entry = iterator.next();
            entry.cancel();
            iterator.remove();
        }
        errorCallbacks.clear();
    }
}
