/*
 * Sets up the whole app when its main process starts: it builds the HTTP clients, the database,
 * the repositories and the file systems, and registers each of them in ServiceLocator so other
 * code can fetch them by class. onCreate is the entry point. It calls initApp only when the
 * current process name matches the package name, so other processes skip all of this setup. Inside
 * initApp the steps run in a set order: a version check that can wipe the database, then network
 * and auth clients, then the database and the repositories built on it, then the file systems, and
 * finally the crash and connectivity hooks. HTTP traffic can be turned into HttpRequestLog rows,
 * with a curl command line, through the logger field and the private log methods that share the
 * logRepository field.
 */
package ru.dalmenix.search2;

import android.app.ActivityManager;
import android.app.Application;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;
import org.xbill.DNS.Address;
import org.xbill.DNS.ExtendedResolver;
import org.xbill.DNS.Lookup;
import org.xbill.DNS.Resolver;
import org.xbill.DNS.SimpleResolver;

import r4.a_2;

import ru.dalmenix.search.R;
import ru.dalmenix.search.VendorUtils;
import ru.dalmenix.search2.activities.utils.CaptchaDialogFragment;
import ru.dalmenix.search2.client.ConnectivityService;
import ru.dalmenix.search2.client.CoreAuthorizationClient;
import ru.dalmenix.search2.client.CoreTaborClient;
import ru.dalmenix.search2.client.api.OkUHttpClient;
import ru.dalmenix.search2.client.api.PollingHttpClient;
import ru.dalmenix.client.api.TaborHttpClient;
import ru.dalmenix.search2.client.image_loader.ImageLoader;
import ru.dalmenix.search2.common.ClosedRangeTypeAdapter;
import ru.dalmenix.search2.common.LocalTimeTypeAdapter;
import ru.dalmenix.search2.common.PairTypeAdapter;
import ru.dalmenix.search2.common.UriTypeAdapter;
import ru.dalmenix.search2.dao.BitmapRepository;
import ru.dalmenix.search2.dao.CountersRepository;
import ru.dalmenix.search2.dao.DialogDataRepository;
import ru.dalmenix.search2.dao.EventDataRepository;
import ru.dalmenix.search2.dao.FeedsDataRepository;
import ru.dalmenix.search2.dao.FriendDataRepository;
import ru.dalmenix.search2.dao.GiftDataRepository;
import ru.dalmenix.search2.dao.GuestDataRepository;
import ru.dalmenix.search2.dao.LogRepository;
import ru.dalmenix.search2.dao.MessageDataRepository;
import ru.dalmenix.search2.dao.OwnerProfileProvider;
import ru.dalmenix.search2.dao.PhotoDataRepository;
import ru.dalmenix.search2.dao.ProfilesDao;
import ru.dalmenix.search2.dao.RefillTypeRepository;
import ru.dalmenix.search2.dao.SympathyDataRepository;
import ru.dalmenix.search2.dao.SystemEventRepository;
import ru.dalmenix.search2.dao.TaborDatabase;
import ru.dalmenix.search2.dao.data.HttpRequestLog;
import ru.dalmenix.search2.dao.data.UncaughtExceptionLog;
import ru.dalmenix.search2.data.CountryMap;
import ru.dalmenix.search2.data.log.ServerErrorLog;
import ru.dalmenix.search2.repositories.ActivityCountersRepository;
import ru.dalmenix.search2.services.PaymentService;
import ru.dalmenix.search.services.TransitionManager;
import ru.dalmenix.search2.services.ValidationService;
import ru.dalmenix.search2.utils.u_file_system.UAndroidFileSystem;
import ru.dalmenix.search2.utils.u_file_system.UFileSystemProvider;
import ru.dalmenix.search2.utils.u_file_system.UOdnoklassnikiFileSystem;
import ru.dalmenix.search2.utils.u_file_system.UPreviewCachedFileSystem;
import ru.dalmenix.search2.utils.u_file_system.UVkontakteFileSystem;
import ru.dalmenix.search2.utils.utils.DeviceInfo;
import org.quanotro.utils.ServiceLocator;
import ru.dalmenix.search2.utils.utils.SharedDataService;

/**
 * Application subclass that owns the app-wide singletons; the fields below are filled by initApp
 * and stay null in processes where onCreate returns early.
 */
public class TaborApplication extends Application {

    /**
     * Log tag taken from the class's simple name; onCreate uses the literal "TaborApplication"
     * instead.
     */
    public static String LOG_TAG = TaborApplication.class.getSimpleName();

    /**
     * Set in initApp after the database exists; logHttpError, logHttpRequest and
     * logUncaughtException write through it.
     */
    private LogRepository logRepository;
    private CountersRepository countersRepository;
    private SharedDataService sharedDataService;
    private ActivityCounter activityCounter;
    /**
     * The "ApplicationPrefs" file, which holds the last seen clean version name used for the
     * new-version check.
     */
    private SharedPreferences applicationPrefs;

    private TaborDatabase taborDatabase;
    private CoreTaborClient coreTaborClient;

    /**
     * Finds the name of the current process by matching its pid against the running app processes.
     * If the manager or the list is missing, or no entry matches, it falls back to the fixed
     * string "ru.dalmenix.search".
     */
    public String getProcessNameCompat() {
        int pid = android.os.Process.myPid();

        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (manager != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    // Only an exact pid match counts, and the first matching entry wins.
                    if (process.pid == pid) {
                        return process.processName;
                    }
                }
            }
        }
        // The fallback goes back to onCreate. There the main-process check passes only if this
        // string equals the package name, ignoring case.
        return "ru.dalmenix.search";
    }

    /**
     * Builds an OkHttp Dns that resolves through dnsjava. On first use it installs a resolver
     * chain that tries three fixed resolver addresses and then the system resolver.
     */
    private static Dns getTaborDns() {
        return new Dns() {
            // Per-instance flag, so the resolver chain is set up at most once for each Dns object.
            boolean initialized;

            private void init() throws UnknownHostException {
                if (initialized) {
                    return;
                }
                // The flag is set before the resolvers are built. If building one throws, later
                // lookups skip init and resolve with whatever default resolver dnsjava already
                // has.
                initialized = true;
                Resolver systemResolver = Lookup.getDefaultResolver();

                // The system default resolver is read before it is replaced and placed last in the
                // array, so it stays part of the chain.
                Resolver[] fallbackResolvers = {
                        new SimpleResolver("1.1.1.1"),
                        new SimpleResolver("8.8.8.8"),
                        new SimpleResolver("77.88.8.8"),
                        systemResolver,
                };

                ExtendedResolver extendedResolver = new ExtendedResolver(fallbackResolvers);
                // Lookup.setDefaultResolver is global to dnsjava, so every later dnsjava lookup in
                // the process uses this chain, not only this Dns.
                Lookup.setDefaultResolver(extendedResolver);
            }

            @Override
            public List<InetAddress> lookup(String host) {
                try {
                    init();
                    // Address.getByName yields a single address, so the list always has exactly
                    // one entry. On a resolution failure the method returns an empty list instead
                    // of throwing.
                    return Collections.singletonList(Address.getByName(host));
                } catch (UnknownHostException e) {
                    return Collections.emptyList();
                }
            }
        };
    }

    /**
     * Returns a new builder on each call, so settings on one client never carry over to another.
     */
    private static OkHttpClient.Builder getOkHttpClientBuilder() {
        return new OkHttpClient.Builder();
    }

    /**
     * Adapter that routes the HTTP client's logging callbacks into this class's private log
     * methods and the log repository.
     */
    private final TaborHttpClient.Logger logger = new TaborHttpClient.Logger() {
        @Override
        public void logRequestResponse(OkHttpClient client, Request request, @Nullable byte[] requestBody, Response response, byte[] responseBodyData, int attemptNumber) {
            logHttpRequest(client, request, requestBody, response, responseBodyData, attemptNumber);
        }

        @Override
        public void logRequestError(OkHttpClient client, Request request, byte[] requestBodyBytes, IOException e, int attemptNumber) {
            logHttpError(client, request, requestBodyBytes, e, attemptNumber);
        }

        @Override
        public void logServerError(ServerErrorLog log) {
            // Uses the LogRepository singleton from its Companion rather than the logRepository
            // field. A null instance means the server error is dropped without any write.
            LogRepository repository = LogRepository.Companion.getInstance();
            if (repository != null) {
                repository.insertLog(log, ServerErrorLog.class);
            }
        }
    };

    /**
     * Renders each frame with toString followed by a newline. An empty stack gives "", and a stack
     * of three frames gives three lines, each ending in "\n".
     */
    private String joinStackTrace(StackTraceElement[] stack) {
        StringBuilder builder = new StringBuilder();
        for (StackTraceElement element : stack) {
            builder.append(element.toString()).append("\n");
        }
        return builder.toString();
    }

    /**
     * Builds a curl command line that replays the request. For example, a POST with one header
     * Content-Type: application/json and body {"a":1} becomes curl -X POST -H "Content-Type:
     * application/json" -d '{"a":1}' followed by the URL. The body goes inside single quotes as
     * is, with no escaping.
     */
    private String logHttpCurl(Request request, @Nullable byte[] requestBodyData) {
        String requestBody = "";
        // Given bytes of 2048 or more leave the body as "". The fallback below runs only when the
        // bytes are null, so a long given body never falls back to the request's own body.
        if (requestBodyData != null && requestBodyData.length < 2048) {
            requestBody = new String(requestBodyData);
        }

        // Without given bytes, read the request's own body; bodies of 2048 bytes or more are left out
        if (requestBodyData == null && request.body() != null) {
            // Any IOException while writing the body out is swallowed, and the body part stays "".
            try {
                Buffer buffer = new Buffer();
                request.body().writeTo(buffer);

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                buffer.t0(bytes);
                byte[] requestBodyBytes = bytes.toByteArray();
                if (requestBodyBytes.length < 2048) {
                    requestBody = new String(requestBodyBytes);
                }
            } catch (IOException ignored) {
            }
        }

        StringBuilder curlHeaders = new StringBuilder();

        // A header with several values produces one -H option per value, in the order OkHttp
        // returns them.
        for (String headerName : request.headers().names()) {
            for (String headerValue : request.headers(headerName)) {
                curlHeaders.append(" -H \"").append(headerName).append(": ").append(headerValue).append("\"");
            }
        }

        // Locale.ROOT keeps upper-casing independent of the device locale. Under a Turkish locale,
        // for example, "i" would not become "I".
        String method = request.method().toUpperCase(Locale.ROOT);
        // Only POST and PUT get a -d option. For any other method the body is left out even when
        // one was read.
        if (method.equals("POST") || method.equals("PUT")) {
            return "curl -X " + method + curlHeaders.toString() + " -d '" + requestBody + "' " + request.url();
        } else {
            return "curl -X " + method + curlHeaders.toString() + " " + request.url();
        }
    }

    /**
     * Stores a failed request, one that got no response, as an HttpRequestLog. Response code 0
     * marks the failure, and the exception message plus its stack trace take the place of the
     * response body.
     */
    private void logHttpError(OkHttpClient client, Request request, byte[] requestBodyBytes, IOException e, int attemptNumber) {
        String responseBody = e.getMessage() + "\n" + joinStackTrace(e.getStackTrace());

        HttpRequestLog httpRequestLog = new HttpRequestLog();
        httpRequestLog.setMethodName(request.method());
        httpRequestLog.setPath(request.url().encodedPath());
        httpRequestLog.setResponseCode(0);
        // Here the full request bytes are stored with no 2048-byte limit, and no curl string is
        // set.
        httpRequestLog.setRequestBody(new String(requestBodyBytes));
        httpRequestLog.setResponseBody(responseBody);
        httpRequestLog.setRequestTime(DateTime.now());
        httpRequestLog.setUrl(request.url().toString());
        // The pool counts are read at logging time, so they show the connection pool's state just
        // after the attempt.
        httpRequestLog.setIdleConnectionCount(client.connectionPool().idleConnectionCount());
        httpRequestLog.setConnectionCount(client.connectionPool().connectionCount());
        httpRequestLog.setAttemptNumber(attemptNumber);

        // queryParameterNames is a set and queryParameter returns the first value for a name. A
        // repeated parameter such as a=1&a=2 is therefore logged once, as a=1.
        for (String name : request.url().queryParameterNames()) {
            httpRequestLog.addQueryParameter(name, request.url().queryParameter(name));
        }

        logRepository.insertLog(httpRequestLog, HttpRequestLog.class);
    }

    /**
     * Stores a completed request with its response code. The response body is stored whole, while
     * the request body is kept only when it is under 2048 bytes.
     */
    private void logHttpRequest(OkHttpClient client, Request request, byte[] requestBodyData, Response response, byte[] responseBodyData, int attemptNumber) {
        String responseBody = new String(responseBodyData);

        String requestBody = "";
        if (requestBodyData != null && requestBodyData.length < 2048) {
            requestBody = new String(requestBodyData);
        }

        // The curl string gets the same given bytes. If they are null, logHttpCurl reads the
        // request's own body instead.
        String curl = logHttpCurl(request, requestBodyData);

        HttpRequestLog httpRequestLog = new HttpRequestLog();
        httpRequestLog.setMethodName(request.method());
        httpRequestLog.setPath(request.url().encodedPath());
        // The HTTP status is logged as is, so error statuses such as 404 or 500 also land here,
        // not in logHttpError.
        httpRequestLog.setResponseCode(response.code());
        httpRequestLog.setRequestBody(requestBody);
        httpRequestLog.setResponseBody(responseBody);
        httpRequestLog.setRequestTime(DateTime.now());
        httpRequestLog.setUrl(request.url().toString());
        httpRequestLog.setIdleConnectionCount(client.connectionPool().idleConnectionCount());
        httpRequestLog.setConnectionCount(client.connectionPool().connectionCount());
        httpRequestLog.setAttemptNumber(attemptNumber);
        httpRequestLog.setCurl(curl);

        for (String name : request.url().queryParameterNames()) {
            httpRequestLog.addQueryParameter(name, request.url().queryParameter(name));
        }

        logRepository.insertLog(httpRequestLog, HttpRequestLog.class);
    }

    /**
     * Records the message and the joined stack trace of a crash. It is called from the default
     * uncaught exception handler installed in initApp.
     */
    private void logUncaughtException(Throwable e) {
        UncaughtExceptionLog uncaughtExceptionLog = new UncaughtExceptionLog(
                DateTime.now(), e.getMessage(), joinStackTrace(e.getStackTrace()));
        logRepository.insertLog(uncaughtExceptionLog, UncaughtExceptionLog.class);
    }

    /**
     * Shows the captcha dialog over the most recently resumed activity, which it gets from
     * ActivityCountersRepository. If there is none, nothing is shown.
     */
    private void showCaptchaActivity() {
        ActivityCountersRepository repository = ServiceLocator.getService(ActivityCountersRepository.class);
        // The cast requires the last resumed activity to be a FragmentActivity; any other activity
        // type throws ClassCastException here.
        FragmentActivity activity = (FragmentActivity) repository.getLastResumedActivity();
        if (activity != null) {
            CaptchaDialogFragment captchaDialogFragment = new CaptchaDialogFragment();
            captchaDialogFragment.show(activity.getSupportFragmentManager(), null);
        }
    }

    /**
     * Builds and registers all app-wide services. The order matters: repositories need the
     * database, the database wipe must run before them, and the hooks at the end rely on objects
     * created earlier.
     */
    protected void initApp() {
        applicationPrefs = getSharedPreferences("ApplicationPrefs", MODE_PRIVATE);

        // The stored name is compared with the current clean version, ignoring case. On a first
        // install the stored value is "", which never matches, so isNewVersion is true.
        boolean isNewVersion = !applicationPrefs
                .getString("VersionName", "")
                .equalsIgnoreCase(VendorUtils.INSTANCE.getCleanVersion());
        // Save clean version to prefs
        applicationPrefs
                .edit()
                .putString("VersionName", VendorUtils.INSTANCE.getCleanVersion())
                .apply();

        a_2.a(this);

        // Registered as activity lifecycle callbacks so it can track activities from the very
        // first one created.
        activityCounter = new ActivityCounter();
        registerActivityLifecycleCallbacks(activityCounter);

        CountryMap.init(this);

        // A single Gson instance with the project's type adapters. It is handed only to
        // SharedDataService, which stores its data in the default shared preferences.
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(ClosedRangeTypeAdapter.FACTORY)
                .registerTypeAdapterFactory(PairTypeAdapter.FACTORY)
                .registerTypeAdapter(LocalTime.class, new LocalTimeTypeAdapter())
                .registerTypeAdapter(Uri.class, new UriTypeAdapter())
                .create();

        sharedDataService = new SharedDataService(gson, PreferenceManager.getDefaultSharedPreferences(this));
        ServiceLocator.registerService(SharedDataService.class, sharedDataService);
        // Network interceptor that passes each request through and returns the response unchanged.
        Interceptor logInterceptor = new Interceptor() {
            @NonNull
            @Override
            public Response intercept(@NonNull Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                return response;
            }
        };

        // Main pool: up to 50 idle connections, each kept alive for 10 seconds.
        ConnectionPool connectionPool = new ConnectionPool(50, 10, TimeUnit.SECONDS);

        // Polling pool: up to 10 idle connections kept for 20 * 60 = 1200 seconds, that is 20
        // minutes.
        ConnectionPool pollingConnectionPool = new ConnectionPool(10, 20 * 60, TimeUnit.SECONDS);

        // Main API client: 10 s connect timeout, 30 s read timeout, and the main pool.
        OkHttpClient okHttpClient = getOkHttpClientBuilder()
                .addNetworkInterceptor(logInterceptor)
                .connectionPool(connectionPool)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        // Polling client: a read may wait 10 * 60 = 600 seconds before timing out.
        OkHttpClient pollingOkHttpClient = getOkHttpClientBuilder()
                .connectionPool(pollingConnectionPool)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10 * 60, TimeUnit.SECONDS)
                .build();

        // Image client: OkHttp's default pool and read timeout. The connectivity listener below
        // evicts only the two pools above, not this one.
        OkHttpClient imageOkHttpClient = getOkHttpClientBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .build();

        // Used only as the version name string given to TaborDatabase.
        int version = 26021334;

        // Main API client on the base URL from resources. The connectivity, authorization and core
        // clients are all built on it.
        TaborHttpClient taborHttpClient = new TaborHttpClient(this, okHttpClient, getString(R.string.tabor_api_url));

        ConnectivityService connectivityService = new ConnectivityService(this, taborHttpClient);

        DeviceInfo deviceInfo = new DeviceInfo(this);
        CoreAuthorizationClient coreAuthorizationClient = new CoreAuthorizationClient(
                getString(R.string.tabor_api_app_id), getString(R.string.tabor_api_public_key),
                taborHttpClient, sharedDataService, deviceInfo, VendorUtils.INSTANCE.getCleanVersion());

        // Uses the same base URL as the main client, but with the long-read polling OkHttp client.
        PollingHttpClient pollingHttpClient = new PollingHttpClient(this, pollingOkHttpClient, getString(R.string.tabor_api_url));
        taborDatabase = new TaborDatabase(this, String.valueOf(version));
        // Removing the files comes before setDefaultName and before any repository below is built
        // on taborDatabase.
        if (isNewVersion) {
            Log.d(LOG_TAG, "Remove all databases isNewVersion == true");
            taborDatabase.removeAllDatabaseFiles();
        }

        taborDatabase.setDefaultName();

        // The captcha callback is a method reference to showCaptchaActivity.
        coreTaborClient = new CoreTaborClient(this, taborHttpClient, coreAuthorizationClient, connectivityService,
                this::showCaptchaActivity);

        // One manager per client, so both the main and the polling client get the same lifecycle
        // callbacks.
        registerActivityLifecycleCallbacks(new TaborHiddenFlagManager(taborHttpClient));
        registerActivityLifecycleCallbacks(new TaborHiddenFlagManager(pollingHttpClient));

        ServiceLocator.registerService(DeviceInfo.class, deviceInfo);
        ServiceLocator.registerService(TaborDatabase.class, taborDatabase);
        ServiceLocator.registerService(ConnectivityService.class, connectivityService);
        ServiceLocator.registerService(CoreTaborClient.class, coreTaborClient);
        ServiceLocator.registerService(ValidationService.class, new ValidationService(getResources()));
        ServiceLocator.registerService(PollingHttpClient.class, pollingHttpClient);
        ServiceLocator.registerService(TaborHttpClient.class, taborHttpClient);
        ServiceLocator.registerService(CoreAuthorizationClient.class, coreAuthorizationClient);

        File imagesDir = new File(getExternalCacheDir(), "images/");
        if (!imagesDir.exists()) {
            imagesDir.mkdirs();
        }

        PaymentService paymentService = new PaymentService(coreTaborClient);

        // This assigns the field used by the private log methods. Calls to them before this line
        // would find it null.
        logRepository = new LogRepository(taborDatabase);

        countersRepository = new CountersRepository(taborDatabase);
        // Shared by most repositories below, so it is created first. photoDataRepository is built
        // before eventDataRepository and ownerProfileProvider before messageDataRepository,
        // because each is passed into the later one.
        ProfilesDao profilesDao = new ProfilesDao(taborDatabase);
        GuestDataRepository guestDataRepository = new GuestDataRepository(taborDatabase, profilesDao);
        DialogDataRepository dialogDataRepository = new DialogDataRepository(taborDatabase, profilesDao);
        FriendDataRepository friendDataRepository = new FriendDataRepository(taborDatabase, profilesDao);
        BitmapRepository bitmapRepository = new BitmapRepository(this, imagesDir);
        ImageLoader imageLoader = new ImageLoader(this, imageOkHttpClient, bitmapRepository);
        OwnerProfileProvider ownerProfileProvider = new OwnerProfileProvider(profilesDao, sharedDataService);
        MessageDataRepository messageDataRepository = new MessageDataRepository(taborDatabase, ownerProfileProvider);
        SympathyDataRepository sympathyDataRepository = new SympathyDataRepository(taborDatabase, profilesDao);
        PhotoDataRepository photoDataRepository = new PhotoDataRepository(taborDatabase, profilesDao, sharedDataService);
        EventDataRepository eventDataRepository = new EventDataRepository(taborDatabase, profilesDao, photoDataRepository);
        GiftDataRepository giftDataRepository = new GiftDataRepository(taborDatabase);
        SystemEventRepository systemEventRepository = new SystemEventRepository(taborDatabase);
        RefillTypeRepository refillTypeRepository = new RefillTypeRepository(taborDatabase);
        FeedsDataRepository feedsDataRepository = new FeedsDataRepository(taborDatabase, sharedDataService);

        ServiceLocator.registerService(PaymentService.class, paymentService);
        ServiceLocator.registerService(LogRepository.class, logRepository);
        ServiceLocator.registerService(ProfilesDao.class, profilesDao);
        ServiceLocator.registerService(DialogDataRepository.class, dialogDataRepository);
        ServiceLocator.registerService(GuestDataRepository.class, guestDataRepository);
        ServiceLocator.registerService(CountersRepository.class, countersRepository);
        ServiceLocator.registerService(FriendDataRepository.class, friendDataRepository);
        ServiceLocator.registerService(ImageLoader.class, imageLoader);
        ServiceLocator.registerService(MessageDataRepository.class, messageDataRepository);
        ServiceLocator.registerService(SympathyDataRepository.class, sympathyDataRepository);
        ServiceLocator.registerService(PhotoDataRepository.class, photoDataRepository);
        ServiceLocator.registerService(OwnerProfileProvider.class, ownerProfileProvider);
        ServiceLocator.registerService(EventDataRepository.class, eventDataRepository);
        ServiceLocator.registerService(GiftDataRepository.class, giftDataRepository);
        ServiceLocator.registerService(SystemEventRepository.class, systemEventRepository);
        ServiceLocator.registerService(RefillTypeRepository.class, refillTypeRepository);
        ServiceLocator.registerService(FeedsDataRepository.class, feedsDataRepository);

        ServiceLocator.registerService(TransitionManager.class, new TransitionManager());

        // Each file system is wrapped in UPreviewCachedFileSystem and registered under a string
        // key. The unwrapped instance is also registered in ServiceLocator by its own class.
        UFileSystemProvider fileSystemProvider = new UFileSystemProvider();
        ServiceLocator.registerService(UFileSystemProvider.class, fileSystemProvider);

        UAndroidFileSystem androidFileSystem = new UAndroidFileSystem(this);
        ServiceLocator.registerService(UAndroidFileSystem.class, androidFileSystem);
        fileSystemProvider.registerFileSystem("android_fs", new UPreviewCachedFileSystem(androidFileSystem));

        // The first OkUHttpClient is limited to 3 requests per second. The second one passed
        // alongside it gets no rate set here.
        OkUHttpClient vkOkHttpClient = new OkUHttpClient(new OkHttpClient());
        vkOkHttpClient.setRequestsPerSecond(3);
        UVkontakteFileSystem vkontakteFileSystem = new UVkontakteFileSystem(this,
                vkOkHttpClient,
                new OkUHttpClient(new OkHttpClient()));
        ServiceLocator.registerService(UVkontakteFileSystem.class, vkontakteFileSystem);
        fileSystemProvider.registerFileSystem("vkontakte_fs", new UPreviewCachedFileSystem(vkontakteFileSystem));

        OkUHttpClient okOkHttpClient = new OkUHttpClient(new OkHttpClient());
        okOkHttpClient.setRequestsPerSecond(3);
        UOdnoklassnikiFileSystem odnoklassnikiFileSystem = new UOdnoklassnikiFileSystem(this,
                okOkHttpClient,
                new OkUHttpClient(new OkHttpClient()));
        ServiceLocator.registerService(UOdnoklassnikiFileSystem.class, odnoklassnikiFileSystem);
        fileSystemProvider.registerFileSystem("odnoklassniki_fs", new UPreviewCachedFileSystem(odnoklassnikiFileSystem));

        // Runs after every repository is built and registered. It is the last data step before the
        // hooks are installed.
        messageDataRepository.setAllSendingAsPending();

        // Captures the previous handler so the new one can chain to it after logging.
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            // The crash is logged first, because the default handler usually ends the process and
            // anything after it may not run.
            logUncaughtException(e);

            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, e);
            }
        });

        // After a reconnect both API pools are emptied on a new thread, so later requests open new
        // connections instead of reusing idle ones from before.
        connectivityService.registerListener(connected -> {
            if (connected) {
                new Thread(() -> {
                    connectionPool.evictAll();
                    pollingConnectionPool.evictAll();
                }).start();
            }
        });
    }

    /**
     * Final, so subclasses cannot skip the process check. Setup happens only in the process whose
     * name equals the package name.
     */
    @Override
    public final void onCreate() {
        super.onCreate();

        Log.d("TaborApplication", "process " + getProcessNameCompat());
        Log.d("TaborApplication", "package " + getPackageName());

        // The name is compared ignoring case. Any other process returns here, leaving every
        // service unregistered and the fields null.
        if (!getProcessNameCompat().equalsIgnoreCase(getPackageName()))
            return;

        Log.d("TaborApplication", "App starts");
        initApp();
        Log.d("TaborApplication", "App started");
    }
}
