/*
 * Boots the app's main process by building shared HTTP clients, a database, repositories and file
 * systems, and registering them in ServiceLocator so other code can fetch them by class. onCreate
 * gates everything on the process name, then initApp wires objects in dependency order:
 * preferences-backed SharedDataService first, then network clients, then the database and the
 * repositories that take it or each other. HTTP exchanges and uncaught crashes are written through
 * LogRepository. When connectivity comes back, the pooled connections of the two main clients are
 * dropped.
 */
package ru.dalmenix.search;

import android.app.ActivityManager;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import net.danlew.android.joda.JodaTimeAndroid;

import okhttp3.ConnectionPool;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.joda.time.DateTime;
import org.quanotro.u_file_system.UAndroidFileSystem;
import org.quanotro.u_file_system.UFileSystemProvider;
import org.quanotro.u_file_system.UOdnoklassnikiFileSystem;
import org.quanotro.u_file_system.UPreviewCachedFileSystem;
import org.quanotro.u_file_system.UVkontakteFileSystem;
import org.quanotro.utils.DeviceInfo;
import org.quanotro.utils.ServiceLocator;
import org.quanotro.utils.SharedDataService;
import org.xbill.DNS.Address;
import org.xbill.DNS.ExtendedResolver;
import org.xbill.DNS.Lookup;
import org.xbill.DNS.Resolver;
import org.xbill.DNS.SimpleResolver;

import ru.dalmenix.client.ConnectivityService;
import ru.dalmenix.client.CoreTaborClient;
import ru.dalmenix.client.api.TaborHttpClient;
import ru.dalmenix.client.image_loader.ImageLoader;
import ru.dalmenix.repositories.BitmapRepository;
import ru.dalmenix.repositories.CountersRepository;
import ru.dalmenix.repositories.DialogDataRepository;
import ru.dalmenix.repositories.EventDataRepository;
import ru.dalmenix.repositories.FeedsDataRepository;
import ru.dalmenix.repositories.FriendDataRepository;
import ru.dalmenix.repositories.GiftDataRepository;
import ru.dalmenix.repositories.GuestDataRepository;
import ru.dalmenix.repositories.LogRepository;
import ru.dalmenix.repositories.MessageDataRepository;
import ru.dalmenix.repositories.OwnerProfileProvider;
import ru.dalmenix.repositories.PhotoDataRepository;
import ru.dalmenix.repositories.ProfileDataRepository;
import ru.dalmenix.repositories.RefillTypeRepository;
import ru.dalmenix.repositories.SympathyDataRepository;
import ru.dalmenix.repositories.SystemEventRepository;
import ru.dalmenix.repositories.TaborDatabase;
import ru.dalmenix.repositories.data.HttpRequestLog;
import ru.dalmenix.repositories.data.UncaughtExceptionLog;
import ru.dalmenix.search.services.PaymentService;
import ru.dalmenix.search.services.TransitionManager;
import ru.dalmenix.search.services.ValidationService;
import ru.dalmenix.search2.PollingHttpClient;
import ru.dalmenix.smileassetdictionary.SmileAssetDictionary;
import ru.dalmenix.structures.CountryMap;

/**
 * onCreate is final, so subclasses change startup by overriding initApp or getProcessNameCompat
 * rather than the gate itself.
 */
public class TaborApplication extends MultiDexApplication {

    /**
     * Forwards TaborHttpClient's two logging callbacks to logHttpRequest and logHttpError, passing
     * every argument through unchanged, including the attempt number.
     */
    private TaborHttpClient.Logger logger =
            new TaborHttpClient.Logger() {
                @Override
                public void logRequestResponse(OkHttpClient client, Request okHttpRequest, byte[] request, Response okHttpResponse,
                                               byte[] response, int attemptNumber) {
                    logHttpRequest(client, okHttpRequest, request, okHttpResponse, response, attemptNumber);
                }

                @Override
                public void logRequestError(OkHttpClient client, Request okHttpRequest, byte[] request, IOException exception, int attemptNumber) {
                    logHttpError(client, okHttpRequest, request, exception, attemptNumber);
                }
            };

    /**
     * Set in initApp before the crash handler is installed; the log methods below dereference it,
     * so they assume initApp has already run.
     */
    private LogRepository logRepository;

    private TaborDatabase taborDatabase;
    private SharedDataService sharedDataService;
    private CountersRepository countersRepository;
    private ActivityCounter activityCounter;
    private CoreTaborClient coreTaborClient;

    /**
     * Android runs onCreate in every process of the app, and each process gets its own instances
     * of everything below.
     */
    @Override
    public final void onCreate() {
        super.onCreate();

        Log.d("TaborApplication", "process " + getProcessNameCompat());
        Log.d("TaborApplication", "package " + getPackageName());

        // The comparison ignores case, and a process whose name differs from the package name (for
        // example "ru.dalmenix.search:push") returns early, so none of the services are registered
        // or usable there.
        if (!getProcessNameCompat().equalsIgnoreCase(getPackageName())) {
            return;
        }

        initApp();
    }

    /**
     * Order matters throughout: an object must be constructed before anything that takes it in a
     * constructor, and registrations happen before the crash handler and connectivity listener are
     * attached.
     */
    protected void initApp() {
        JodaTimeAndroid.init(this);
        activityCounter = new ActivityCounter();
        registerActivityLifecycleCallbacks(activityCounter);
        CountryMap.init(this);
        SmileAssetDictionary.instance().setContext(this);

        Gson gson = new GsonBuilder().create();
        // Gson is passed to SharedDataService alongside the default SharedPreferences;
        // SharedDataService is registered before NotificationsSettings, which is built from it.
        sharedDataService = new SharedDataService(gson, PreferenceManager.getDefaultSharedPreferences(this));

        ServiceLocator.registerService(SharedDataService.class, sharedDataService);
        ServiceLocator.registerService(NotificationsSettings.class, new NotificationsSettings(this, sharedDataService));

        // ConnectionPool takes max idle connections, keep-alive duration and unit: here up to 50
        // idle sockets, each kept for 10 seconds.
        ConnectionPool connectionPool = new ConnectionPool(50, 10, TimeUnit.SECONDS);
        // The polling pool keeps at most 10 idle sockets for 1200 seconds, twice the polling
        // client's 600-second read timeout.
        ConnectionPool connectionPoolForPolling = new ConnectionPool(10, 1200, TimeUnit.SECONDS);

        // Main API client: 10-second connect timeout and 30-second read timeout over the
        // 50-connection pool.
        OkHttpClient okHttpClient = getUnsafeOkHttpClientBuilder()
                .connectionPool(connectionPool)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        // The 600-second read timeout lets a single polling request stay open for up to ten
        // minutes before OkHttp fails it.
        OkHttpClient okHttpClientPolling = getUnsafeOkHttpClientBuilder()
                .connectionPool(connectionPoolForPolling)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(600, TimeUnit.SECONDS)
                .build();


        // No pool is set, so the image client uses its builder's own default pool, which the
        // connectivity listener below does not evict.
        OkHttpClient okHttpClientImage = getUnsafeOkHttpClientBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .build();

        TaborHttpClient taborHttpClient =
                new TaborHttpClient(
                        this,
                        okHttpClient,
                        getString(R.string.tabor_api_url));
        ConnectivityService connectivityService = new ConnectivityService(this, taborHttpClient);
        // Both the regular and the polling client target the same tabor_api_url resource; they
        // differ only in the OkHttpClient they wrap.
        PollingHttpClient pollingHttpClient = new PollingHttpClient(this, okHttpClientPolling, getString(R.string.tabor_api_url));

        DeviceInfo deviceInfo = new DeviceInfo(this);
        String platformId = getString(R.string.tabor_api_app_id);
        String secretKey = getString(R.string.tabor_api_public_key);

        taborDatabase = new TaborDatabase(this, String.valueOf(1010102));

        CoreTaborClient client;
        coreTaborClient = client = new CoreTaborClient(
                this,
                platformId,
                secretKey,
                taborHttpClient,
                sharedDataService,
                connectivityService,
                deviceInfo,
                "1.0.1");

        // One TaborHiddenFlagManager per HTTP client, each registered for activity lifecycle
        // callbacks, so the regular and polling clients are handled separately.
        TaborHiddenFlagManager taborHiddenFlagManager = new TaborHiddenFlagManager(taborHttpClient);
        registerActivityLifecycleCallbacks(taborHiddenFlagManager);
        TaborHiddenFlagManager taborPollingHiddenFlagManager = new TaborHiddenFlagManager(pollingHttpClient);
        registerActivityLifecycleCallbacks(taborPollingHiddenFlagManager);

        ServiceLocator.registerService(DeviceInfo.class, deviceInfo);
        ServiceLocator.registerService(TaborDatabase.class, taborDatabase);
        ServiceLocator.registerService(ConnectivityService.class, connectivityService);
        ServiceLocator.registerService(CoreTaborClient.class, client);
        ServiceLocator.registerService(CoreTimerClient.class, new CoreTimerClient());
        ServiceLocator.registerService(ValidationService.class, new ValidationService(getResources()));
        ServiceLocator.registerService(PollingHttpClient.class, pollingHttpClient);

        // Image cache directory under external cache storage, created if absent before
        // BitmapRepository receives it.
        File cacheDir = new File(getExternalCacheDir(), "images/");
        if (!cacheDir.exists()){
            cacheDir.mkdirs();
        }

        PaymentService paymentService = new PaymentService(client);
        logRepository = new LogRepository(taborDatabase);
        countersRepository = new CountersRepository(taborDatabase);

        // ProfileDataRepository is created first because guest, dialog, friend, sympathy, photo
        // and event repositories and OwnerProfileProvider all take it.
        ProfileDataRepository profileDataRepository = new ProfileDataRepository(taborDatabase);
        GuestDataRepository guestDataRepository = new GuestDataRepository(taborDatabase, profileDataRepository);
        DialogDataRepository dialogDataRepository = new DialogDataRepository(taborDatabase, profileDataRepository);
        FriendDataRepository friendDataRepository = new FriendDataRepository(taborDatabase, profileDataRepository);
        BitmapRepository bitmapRepository = new BitmapRepository(this, cacheDir);
        ImageLoader imageLoader = new ImageLoader(this, okHttpClientImage, bitmapRepository);

        // MessageDataRepository depends on OwnerProfileProvider rather than directly on
        // ProfileDataRepository, so the provider must exist first.
        OwnerProfileProvider ownerProfileProvider = new OwnerProfileProvider(profileDataRepository, sharedDataService);
        MessageDataRepository messageDataRepository = new MessageDataRepository(taborDatabase, ownerProfileProvider);
        SympathyDataRepository sympathyDataRepository = new SympathyDataRepository(taborDatabase, profileDataRepository);
        PhotoDataRepository photoDataRepository = new PhotoDataRepository(taborDatabase, profileDataRepository);
        EventDataRepository eventDataRepository = new EventDataRepository(taborDatabase, profileDataRepository, photoDataRepository);
        GiftDataRepository giftDataRepository = new GiftDataRepository(taborDatabase);
        SystemEventRepository systemEventRepository = new SystemEventRepository(taborDatabase);
        RefillTypeRepository refillTypeRepository = new RefillTypeRepository(taborDatabase);
        FeedsDataRepository feedsDataRepository = new FeedsDataRepository(taborDatabase, sharedDataService);

        ServiceLocator.registerService(PaymentService.class, paymentService);
        ServiceLocator.registerService(LogRepository.class, logRepository);
        ServiceLocator.registerService(ProfileDataRepository.class, profileDataRepository);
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

        // File systems are looked up through this provider by string key; each concrete one is
        // also registered directly by class.
        UFileSystemProvider fileSystemProvider = new UFileSystemProvider();
        ServiceLocator.registerService(UFileSystemProvider.class, fileSystemProvider);

        UAndroidFileSystem androidFileSystem = new UAndroidFileSystem(this);
        ServiceLocator.registerService(UAndroidFileSystem.class, androidFileSystem);
        // Each file system registered with the provider is wrapped in UPreviewCachedFileSystem,
        // while the ServiceLocator entry holds the unwrapped instance.
        fileSystemProvider.registerFileSystem("android_fs", new UPreviewCachedFileSystem(androidFileSystem));

        // Each social-network file system gets two clients: one capped through
        // setRequestsPerSecond(3) and a second one with no cap set.
        OkUHttpClient vkApiHttpClient = new OkUHttpClient(new OkHttpClient());
        vkApiHttpClient.setRequestsPerSecond(3);

        // Both clients wrap brand-new OkHttpClient instances, so they share no pool or timeouts
        // with the Tabor clients above.
        UVkontakteFileSystem vkontakteFileSystem = new UVkontakteFileSystem(this, vkApiHttpClient, new OkUHttpClient(new OkHttpClient()));
        ServiceLocator.registerService(UVkontakteFileSystem.class, vkontakteFileSystem);
        fileSystemProvider.registerFileSystem("vkontakte_fs", new UPreviewCachedFileSystem(vkontakteFileSystem));

        OkUHttpClient odnoklassnikiApiHttpClient = new OkUHttpClient(new OkHttpClient());
        odnoklassnikiApiHttpClient.setRequestsPerSecond(3);

        UOdnoklassnikiFileSystem odnoklassnikiFileSystem = new UOdnoklassnikiFileSystem(this, odnoklassnikiApiHttpClient, new OkUHttpClient(new OkHttpClient()));
        ServiceLocator.registerService(UOdnoklassnikiFileSystem.class, odnoklassnikiFileSystem);
        fileSystemProvider.registerFileSystem("odnoklassniki_fs", new UPreviewCachedFileSystem(odnoklassnikiFileSystem));

        // Runs once on every start of the main process, after the message repository is built and
        // before the crash handler is installed.
        messageDataRepository.setAllSendingAsPending();

        // The previous handler is captured before replacement; reading it inside the lambda
        // instead would return the new handler and recurse.
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

        // The crash is written to LogRepository first, then handed to the previous handler; if
        // none was set, only the log entry is made.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            logUncaughtException(throwable);
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, throwable);
            }
        });

        // On a true network state both pools are emptied on a separate thread, so requests after
        // reconnection open new sockets instead of reusing ones from the earlier connection; a
        // false state does nothing.
        connectivityService.registerListener(networkState -> {
            if (networkState) {
                new Thread(() -> {
                    connectionPool.evictAll();
                    connectionPoolForPolling.evictAll();
                }).start();
            }
        });
    }

    /**
     * Finds this process's name by matching its pid against the running app processes.
     */
    protected String getProcessNameCompat() {
        int p = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (manager != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
            if (processes != null) {
                // Stops at the first entry whose pid equals ours; unrelated processes are skipped.
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.pid == p) {
                        return process.processName;
                    }
                }
            }
        }
        // Fallback when the ActivityManager or its process list is null or no pid matches;
        // onCreate then compares this fixed name with the package name.
        return "ru.dalmenix.search";
    }

    /**
     * Builds one HttpRequestLog per completed exchange; the idle and total connection counts are
     * snapshots of the client's pool at logging time, not at send time.
     */
    private void logHttpRequest(OkHttpClient client, Request request, byte[] body, Response response, byte[] responseBody, int attemptNumber) {
        HttpRequestLog log = new HttpRequestLog();
        log.setMethodName(request.method());
        log.setPath(request.url().encodedPath());
        log.setResponseCode(response.code());
        log.setRequestBody(body);
        log.setResponseBody(responseBody);
        log.setRequestTime(DateTime.now());
        log.setUrl(request.url().toString());
        log.setIdleConnectionCount(client.connectionPool().idleConnectionCount());
        log.setConnectionCount(client.connectionPool().connectionCount());
        log.setAttemptNumber(attemptNumber);

        // The names form a set and queryParameter returns the first value for a name, so
        // "?a=1&a=2" is logged once as a → "1".
        Set<String> queryParameterNames = request.url().queryParameterNames();
        for (String queryParameterName : queryParameterNames) {
            log.addQueryParameter(queryParameterName, request.url().queryParameter(queryParameterName));
        }

        logRepository.insertHttpRequestLog(log);
    }

    /**
     * Mirrors logHttpRequest for requests that failed with an IOException and so have no Response.
     */
    private void logHttpError(OkHttpClient client, Request request, byte[] body, IOException e, int attemptNumber) {

        // The message and frames form the stored body; a null message concatenates as "null", so
        // "timeout" with two frames yields "timeout\nframe1\nframe2\n".
        String errorMessage = e.getMessage() + "\n" + joinStackTrace(e.getStackTrace());

        HttpRequestLog log = new HttpRequestLog();
        log.setMethodName(request.method());
        log.setPath(request.url().encodedPath());
        // Zero marks the absence of an HTTP status, keeping failures distinguishable from real
        // response codes.
        log.setResponseCode(0);
        log.setRequestBody(body);
        log.setResponseBody(errorMessage.getBytes());
        log.setRequestTime(DateTime.now());
        log.setUrl(request.url().toString());
        log.setIdleConnectionCount(client.connectionPool().idleConnectionCount());
        log.setConnectionCount(client.connectionPool().connectionCount());
        log.setAttemptNumber(attemptNumber);

        Set<String> queryParameterNames = request.url().queryParameterNames();
        for (String queryParameterName : queryParameterNames) {
            log.addQueryParameter(queryParameterName, request.url().queryParameter(queryParameterName));
        }

        logRepository.insertHttpRequestLog(log);
    }

    /**
     * Records time, message and joined stack trace; the message may be null and is stored as
     * given, and only this throwable's own frames are joined, not its cause.
     */
    private void logUncaughtException(Throwable throwable) {
        UncaughtExceptionLog log =
                new UncaughtExceptionLog(
                        DateTime.now(),
                        throwable.getMessage(),
                        joinStackTrace(throwable.getStackTrace()));
        logRepository.insertUncaughtException(log);
    }

    /**
     * Appends each frame followed by a newline, so the result ends with "\n"; an empty array
     * yields an empty string.
     */
    private String joinStackTrace(StackTraceElement[] stackTraces) {
        StringBuilder stringBuilder = new StringBuilder();
        for (StackTraceElement stackTrace : stackTraces) {
            stringBuilder.append(stackTrace.toString()).append("\n");
        }
        return stringBuilder.toString();
    }

    /**
     * Each call returns a new builder, so every client built from it gets its own default pool
     * unless connectionPool is set.
     */
    private static OkHttpClient.Builder getUnsafeOkHttpClientBuilder() {
        // Platform default certificate and hostname verification
        return new OkHttpClient.Builder();
    }

    private static Dns getTaborDns() {
        return new Dns() {
            boolean initialized;

            @Override
            public List<InetAddress> lookup(String hostname) {
                try {
                    init();
                    return Collections.singletonList(Address.getByName(hostname));
                } catch (UnknownHostException ignore) {
                    return Collections.emptyList();
                }
            }

            private void init() throws UnknownHostException {
                if (initialized) {
                    return;
                }
                initialized = true;

                Resolver dnsJavaDefaultResolver = Lookup.getDefaultResolver();
                Lookup.setDefaultResolver(new ExtendedResolver(new Resolver[]{
                        new SimpleResolver("1.1.1.1"),
                        new SimpleResolver("8.8.8.8"),
                        new SimpleResolver("77.88.8.8"),
                        dnsJavaDefaultResolver
                }));
            }
        };
    }
}
