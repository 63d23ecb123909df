/*
 * Sets up the app, but only in its main process: onCreate returns early in any other process, and
 * otherwise initialize builds the HTTP clients, database, repositories and file systems and
 * registers each with ServiceLocator so other code can fetch it by class. A version change, found
 * by comparing a stored name with AppFlavor's, wipes database files before the database opens and
 * clears an image cache afterwards. AppFlavor must be registered before initialize runs, and the
 * database is opened before any repository is built on it.
 */
package app.links;

import android.app.ActivityManager;
import android.app.Application;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.google.gson.GsonBuilder;

import flavor.AppFlavor;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mint.dating.R;

import okhttp3.CertificatePinner;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import org.quanotro.u_file_system.UAndroidFileSystem;
import org.quanotro.u_file_system.UFileSystemProvider;
import org.quanotro.u_file_system.UOdnoklassnikiFileSystem;
import org.quanotro.u_file_system.UPreviewCachedFileSystem;
import org.quanotro.u_file_system.UVkontakteFileSystem;
import org.quanotro.utils.ServiceLocator;

import org.joda.time.LocalTime;

import ru.dalmenix.client.api.TaborHttpClient;
import ru.dalmenix.client.commands.messages.VoiceTag;
import ru.dalmenix.search.ActivityCounter;
import ru.dalmenix.search.OkUHttpClient;
import ru.dalmenix.structures.CountryMap;

import ru.dalmenix.search2.client.ConnectivityService;
import ru.dalmenix.search2.client.CoreAuthorizationClient;
import ru.dalmenix.search2.client.CoreTaborClient;
import ru.dalmenix.search2.client.api.ServerRotation;
import ru.dalmenix.search2.client.api.ServerRotationCountry;
import ru.dalmenix.search2.client.api.ServerRotationInterceptor;
import ru.dalmenix.search2.client.image_loader.ImageLoader;
import ru.dalmenix.search2.common.ClosedRangeTypeAdapter;
import ru.dalmenix.search2.common.LocalTimeTypeAdapter;
import ru.dalmenix.search2.common.PairTypeAdapter;
import ru.dalmenix.search2.common.UriTypeAdapter;
import ru.dalmenix.search2.dao.AuxiliaryDao;
import ru.dalmenix.search2.dao.BaseDao;
import ru.dalmenix.search2.dao.ContactsRepository;
import ru.dalmenix.search2.dao.CounterRepository;
import ru.dalmenix.search2.dao.CurrentProfileProvider;
import ru.dalmenix.search2.dao.UsrFileFilter;
import ru.dalmenix.search2.dao.DatabaseManager;
import ru.dalmenix.search2.dao.DialogDataRepository;
import ru.dalmenix.search2.dao.EventRepository;
import ru.dalmenix.search2.dao.FeedsDataRepository;
import ru.dalmenix.search2.dao.FriendsRepository;
import ru.dalmenix.search2.dao.GiftsRepository;
import ru.dalmenix.search2.dao.LogRepository;
import ru.dalmenix.search2.dao.MessageDao;
import ru.dalmenix.search2.dao.NotifyingDao;
import ru.dalmenix.search2.dao.PhotoDataRepository;
import ru.dalmenix.search2.dao.ProfileDao;
import ru.dalmenix.search2.dao.ProfilesDao;
import ru.dalmenix.search2.dao.SystemEventDao;
import ru.dalmenix.search2.data.enums.MessageState;
import ru.dalmenix.search2.repositories.SignInFlagInitializer;
import ru.dalmenix.search2.utils.Tk;
import ru.dalmenix.search2.utils.utils.DeviceInfo;
import ru.dalmenix.search2.utils.utils.SharedDataService;

import account.PaidServicesManager;
import account.TransitionManager;
import account.UserNameValidator;

public class MainApplication extends Application
{
    /**
     * Built on the session client with a null base URL. A ClientLifecycleObserver watches it like
     * the main API client.
     */
    public TaborHttpClient apiClient;
    /**
     * The image client, not the local httpClient variable in initialize, which is the main API
     * client.
     */
    public OkHttpClient httpClient;

    /**
     * Serializes with the Gson instance built in initialize, so it can read and write ClosedRange,
     * Pair, LocalTime and Uri values.
     */
    public SharedDataService sharedData;
    public CoreTaborClient taborClient;

    /**
     * Both repositories are built on database only after it has been opened.
     */
    public CounterRepository sessionRepository;
    public LogRepository userDataRepository;

    public DatabaseManager database;
    public SharedPreferences prefs;

    public static final int NO_FLAG;

    static {
        NO_FLAG = 0;
    }

    @Override
    public final void onCreate() {
        // Android creates the Application in every process of the app, so this runs each time
        // before the process check.
        super.onCreate();

        Log.d("MainApplication", "process " + getCurrentProcessName());
        Log.d("MainApplication", "package " + getPackageName());

        // Only a process whose name equals the package name, ignoring case, goes on to initialize.
        // If the lookup falls back to its default name and that differs from the package, no setup
        // happens at all.
        if( !getCurrentProcessName().equalsIgnoreCase(getPackageName()) )
        {
            return;
        }

        // The native part starts before initialize, which later reads Tk.getTk1() for the
        // authorization client.
        Tk.nativeInit(this);
        Tk.startDeviceSecurityCheckAsync(this);

        Log.d("MainApplication", "App starts");
        initialize();
        Log.d("MainApplication", "App started");
    }

    /**
     * Finds this process's name by matching its pid in the running process list. It returns the
     * fixed default when the ActivityManager is unavailable, the list is null, or no entry has
     * this pid.
     */
    public final String getCurrentProcessName()
    {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager)getSystemService(ACTIVITY_SERVICE);

        if( manager != null )
        {
            List<ActivityManager.RunningAppProcessInfo> list = manager.getRunningAppProcesses();

            if( list != null )
            {
                for (ActivityManager.RunningAppProcessInfo i :  list)
                {
                    if( i.pid == pid )
                    {
                        return i.processName;
                    }
                }
            }
        }

        // Значение по умолчанию
        return "com.example.search";
    }

    /**
     * Meant to run once, in the main process, from onCreate.
     */
    public void initialize()
    {
        prefs = getSharedPreferences("ApplicationPrefs", MODE_PRIVATE);

        // The old version is read before the new one is written. The empty default means a fresh
        // install counts as a new version unless the flavor's version name is itself empty.
        String version = prefs.getString("VersionName", "");
        SharedPreferences.Editor edit = prefs.edit();
        AppFlavor flavor = AppFlavor.instance;
        if (flavor == null) {
            throw new IllegalStateException("AppFlavor \u043d\u0435 \u0437\u0430\u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0438\u0440\u043e\u0432\u0430\u043d: \u0432\u044b\u0437\u043e\u0432\u0438\u0442\u0435 AppFlavor.register() \u043f\u0440\u0438 \u0441\u0442\u0430\u0440\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f");
        }
        // Stores the current version name with apply. The comparison below still uses the value
        // read earlier.
        edit.putString("VersionName", flavor.getVersionName()).apply();
        flavor = AppFlavor.instance;
        if (flavor == null) {
            throw new IllegalStateException("AppFlavor \u043d\u0435 \u0437\u0430\u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0438\u0440\u043e\u0432\u0430\u043d: \u0432\u044b\u0437\u043e\u0432\u0438\u0442\u0435 AppFlavor.register() \u043f\u0440\u0438 \u0441\u0442\u0430\u0440\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f");
        }
        // Example: stored "5.1" and flavor "5.2" give true; "5.2" against "5.2" gives false. Case
        // differences are ignored.
        boolean isNewVersion = !version.equalsIgnoreCase(flavor.getVersionName());

        // Включаем трекер смены активностей
        registerActivityLifecycleCallbacks(new ActivityCounter());
        CountryMap.init(this);

        // These adapters let SharedDataService convert ClosedRange, Pair, LocalTime and Uri values
        // to and from JSON.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapterFactory(ClosedRangeTypeAdapter.INSTANCE);
        gsonBuilder.registerTypeAdapterFactory(PairTypeAdapter.INSTANCE);
        gsonBuilder.registerTypeAdapter(LocalTime.class, new LocalTimeTypeAdapter());
        gsonBuilder.registerTypeAdapter(Uri.class, new UriTypeAdapter());

        sharedData = new SharedDataService(this, gsonBuilder.create());
        ServiceLocator.registerService(SharedDataService.class, sharedData);
        // SignInFlagInitializer is built on sharedData, so it can only be created after it.
        ServiceLocator.registerService(SignInFlagInitializer.class, new SignInFlagInitializer(sharedData));

        // The 60-second read timeout applies only to the session client; the main API client reads
        // for 30 seconds.
        final int DEFAULT_READ_TIMEOUT = 60;
        final int DEFAULT_CONNECT_TIMEOUT = 7;

        // Keeps up to 50 idle connections for 10 seconds each. The session pool keeps up to 10 for
        // 20 × 60 = 1200 seconds, or 20 minutes. Both pools are handed to the reconnection
        // listener at the end of initialize.
        ConnectionPool connectionPool = new ConnectionPool(50, 10, TimeUnit.SECONDS);
        ConnectionPool sessionPool = new ConnectionPool(10, 20 * 60, TimeUnit.SECONDS);

        // All three Tabor clients share this pinner. A connection to a listed host fails unless
        // the server's chain contains the listed key hash; hosts not listed are not pinned.
        final CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add("dev.service-ru.example", "sha256/F4XXjsb5RkFwMr/a7abV27OtA7AMpaq7Z3MLZapoS4g=")
                .add("staging1.service-ru.example", "sha256/F4XXjsb5RkFwMr/a7abV27OtA7AMpaq7Z3MLZapoS4g=")
                .add("staging2.service-ru.example", "sha256/F4XXjsb5RkFwMr/a7abV27OtA7AMpaq7Z3MLZapoS4g=")
                .add("staging3.service-ru.example", "sha256/F4XXjsb5RkFwMr/a7abV27OtA7AMpaq7Z3MLZapoS4g=")
                .add("staging4.service-ru.example", "sha256/F4XXjsb5RkFwMr/a7abV27OtA7AMpaq7Z3MLZapoS4g=")

                .add("service-ru.example", "sha256/F4XXjsb5RkFwMr/a7abV27OtA7AMpaq7Z3MLZapoS4g=")
                .add("m.service-ru.example", "sha256/F4XXjsb5RkFwMr/a7abV27OtA7AMpaq7Z3MLZapoS4g=")
                .add("api.service-ru.example", "sha256/F4XXjsb5RkFwMr/a7abV27OtA7AMpaq7Z3MLZapoS4g=")

                .add("mirror-com.example", "sha256/UqyBK41vwsg1ccg5UcW7W8LjP8H9PKIfjaMt1yPLv2s=")
                .add("api.mirror-com.example", "sha256/UqyBK41vwsg1ccg5UcW7W8LjP8H9PKIfjaMt1yPLv2s=")

                .add("dev.service-by.example", "sha256/F4XXjsb5RkFwMr/a7abV27OtA7AMpaq7Z3MLZapoS4g=")
                .add("service-by.example", "sha256/pLcYzec4qrM7ZHjpbyQ/hklQImZhanEleifQoSCTWWM=")
                .add("m.service-by.example", "sha256/F4XXjsb5RkFwMr/a7abV27OtA7AMpaq7Z3MLZapoS4g=")
                .add("api.service-by.example", "sha256/F4XXjsb5RkFwMr/a7abV27OtA7AMpaq7Z3MLZapoS4g=")

                .add("dev.service-kz.example", "sha256/47DEQpj8HBSa+/TImW+5JCeuQeRkm5NMpJWZG3hSuFU=")
                .add("service-kz.example", "sha256/ZxarUATaFLOb7d9xQOTAlmi3wH912UpD/FxIFqndZHU=")
                .add("m.service-kz.example", "sha256/47DEQpj8HBSa+/TImW+5JCeuQeRkm5NMpJWZG3hSuFU=")
                .add("api.service-kz.example", "sha256/47DEQpj8HBSa+/TImW+5JCeuQeRkm5NMpJWZG3hSuFU=")

                .add("games-org.example", "sha256/8i23wceREEPdtMIZ2cfcZmFqZy6xrgzZ2NrHICX/Lgc=")
                .add("api.games-org.example", "sha256/zr61g5++5lFWrl3GZIJpR+wbCIgVfBI99iYaUhPPln0=")
                .build();
        // Shared base for the main API client: a pass-through network interceptor, the pinner, the
        // 50-connection pool, a 7-second connect timeout and a 30-second read timeout.
        final OkHttpClient.Builder baseClientBuilder = new OkHttpClient.Builder()
                .addNetworkInterceptor(new PassThroughInterceptor())
                .certificatePinner(certificatePinner)
                .connectionPool(connectionPool)
                .connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);

        //Ротация с основного сервера на mirror
        // The server comes from the tabor_api_url setting; a run or a test may give another one in
        // the system property tabor.api.url.
        final String taborApiUrl = System.getProperty("tabor.api.url", getString(R.string.tabor_api_url));
        // The voice messages and the messages' photos come from the tabor_voices_url setting, or
        // from the system property tabor.voices.url.
        VoiceTag.voicesUrl = System.getProperty("tabor.voices.url", getString(R.string.tabor_voices_url));
        // Two separate rotation objects start from the same URL. One drives the main API client
        // and the other drives the image client and ImageLoader.
        final ServerRotation serverRotationMain = new ServerRotation(this, taborApiUrl, ServerRotationCountry.INSTANCE);
        final ServerRotation serverRotationImages = new ServerRotation(this, taborApiUrl, ServerRotationCountry.INSTANCE);
        // The rotation interceptor is added as an application interceptor, so it runs before the
        // network interceptor set on the base builder.
        final OkHttpClient httpClient = baseClientBuilder
                .addInterceptor(new ServerRotationInterceptor(serverRotationMain))
                .build();

        // The session client is built separately, without the base builder's pass-through
        // interceptor. It has its own long-lived pool, a 10-second connect and 60-second read
        // timeout, and a rotation interceptor given null.
        OkHttpClient sessionHttpClient = new OkHttpClient.Builder()
                .connectionPool(sessionPool)
                .certificatePinner(certificatePinner)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new ServerRotationInterceptor(null))
                .build();

        // The main API client uses the rotating base URL. It is shared by connectivity,
        // authorization and CoreTaborClient, and registered under TaborHttpClient.class.
        final TaborHttpClient taborCallMain = new TaborHttpClient(this, httpClient, taborApiUrl);

        // Sets no connection pool, so this client uses OkHttp's default pool rather than either
        // pool handed to the reconnection listener.
        this.httpClient = new OkHttpClient.Builder()
                .certificatePinner(certificatePinner)
                .connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new ServerRotationInterceptor(serverRotationImages))
                .build();

        // Сервис для выполнения запросов с картинками
        final ImageLoader imageLoader = new ImageLoader(this, serverRotationImages, this.httpClient);
        // Сервис коннективити
        final ConnectivityService connectivity = new ConnectivityService(this, taborCallMain);

        // The authorization client combines the app id resource, the native tk1 value, device info
        // and the flavor's version name with the main API client.
        final String appId = getString(R.string.tabor_api_app_id);
        final DeviceInfo deviceInfo = new DeviceInfo(this);
        final String tk1 = Tk.getTk1();
        flavor = AppFlavor.instance;
        if (flavor == null) {
            throw new IllegalStateException("AppFlavor \u043d\u0435 \u0437\u0430\u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0438\u0440\u043e\u0432\u0430\u043d: \u0432\u044b\u0437\u043e\u0432\u0438\u0442\u0435 AppFlavor.register() \u043f\u0440\u0438 \u0441\u0442\u0430\u0440\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f");
        }
        final CoreAuthorizationClient authClient = new CoreAuthorizationClient(appId, tk1, taborCallMain, sharedData, deviceInfo, flavor.getVersionName());
        // The client stored in apiClient has no base URL and uses the session client.
        apiClient = new TaborHttpClient(this, sessionHttpClient, null);

        if (AppFlavor.instance == null) {
            throw new IllegalStateException("AppFlavor \u043d\u0435 \u0437\u0430\u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0438\u0440\u043e\u0432\u0430\u043d: \u0432\u044b\u0437\u043e\u0432\u0438\u0442\u0435 AppFlavor.register() \u043f\u0440\u0438 \u0441\u0442\u0430\u0440\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f");
        }
        // The same string names both the current database and the older TaborDatabase below.
        final String db = String.valueOf(26021543);
        database = new DatabaseManager(this, db);

        // The wipe must run before database.open. Only files in the database directory that
        // UsrFileFilter accepts are deleted. Failures are only logged, and startup goes on
        // with whatever files remain.
        if (isNewVersion) {
            //Если это обновление приложения, удаляем все бд
            Log.d("MainApplication", "Remove all databases isNewVersion == true");
            try {
                // getDatabasePath("db").getParentFile() gives the app's database directory without
                // depending on a real file named "db".
                File parentFile = database.context.getDatabasePath("db").getParentFile();
                if (parentFile != null) {
                    // listFiles returns null when the directory cannot be read, which the null
                    // check turns into a no-op.
                    File[] files = parentFile.listFiles(new UsrFileFilter());
                    if (files != null) {
                        for (File file : files) {
                            if (!file.delete()) {
                                Log.d("AppDatabase", "Can't remove file " + file.getAbsolutePath());
                            } else {
                                Log.d("AppDatabase", "Removed file " + file.getAbsolutePath());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Log.d("AppDatabase", "Can't remove files " + e.getMessage());
            }
        }

        // Opened only after any wipe, so deleted files are not held open. Every repository below
        // relies on it being open.
        database.open("default");

        DeferredServiceTask deferredTask = new DeferredServiceTask();
        // CoreTaborClient ties together the main API client, authorization, connectivity and the
        // deferred task.
        taborClient = new CoreTaborClient(this, taborCallMain, authClient, connectivity, deferredTask);

        // One observer per API client, so both follow the activity lifecycle independently.
        registerActivityLifecycleCallbacks(new ClientLifecycleObserver(taborCallMain));
        registerActivityLifecycleCallbacks(new ClientLifecycleObserver(apiClient));

        // These registrations come before the repositories, so code that looks up the database or
        // the clients during later construction can find them.
        ServiceLocator.registerService(DeviceInfo.class, deviceInfo);
        ServiceLocator.registerService(DatabaseManager.class, database);
        ServiceLocator.registerService(ConnectivityService.class, connectivity);
        ServiceLocator.registerService(CoreTaborClient.class, taborClient);
        ServiceLocator.registerService(UserNameValidator.class, new UserNameValidator(getResources()));
        ServiceLocator.registerService(TaborHttpClient.class, taborCallMain);
        ServiceLocator.registerService(CoreAuthorizationClient.class, authClient);

        //Чистим кэш
        if (isNewVersion) {
            // getExternalCacheDir returns null when external storage is unavailable, and then the
            // cache is left alone. Deleting on a new thread keeps startup from waiting on the file
            // I/O.
            File externalCacheDir = getExternalCacheDir();
            if (externalCacheDir != null) {
                File imagesCache = new File(externalCacheDir, "images/");
                FileCleanupTask fileCleanUpTask = new FileCleanupTask(imagesCache);
                new Thread(fileCleanUpTask).start();
            }
        }

        final PaidServicesManager paidServicesManager = new PaidServicesManager(taborClient);

        // Every repository below shares the one opened DatabaseManager, and most of them reuse
        // profilesRepository for profile lookups.
        userDataRepository = new LogRepository(database);
        sessionRepository = new CounterRepository(database);
        // ProfilesDao is the ProfileDao that also tells its listeners of saved profiles; one
        // instance serves both lookups.
        final ProfilesDao profilesRepository = new ProfilesDao(database);
        final DialogDataRepository dialogsRepository = new DialogDataRepository(database, profilesRepository);
        final ContactsRepository contactsRepository = new ContactsRepository(database, profilesRepository);
        final FriendsRepository friendsRepository = new FriendsRepository(database, profilesRepository);
        final CurrentProfileProvider currentProfileProvider = new CurrentProfileProvider(profilesRepository, sharedData);
        // MessageDao needs the current-profile provider, so it is built after it.
        final MessageDao messagesRepository = new MessageDao(database, currentProfileProvider);
        final AuxiliaryDao auxiliaryData = new AuxiliaryDao(database);
        new HashMap<>();
        final PhotoDataRepository photosRepository = new PhotoDataRepository(database, profilesRepository, sharedData);
        // Events depend on both profiles and photos, so this comes after photosRepository.
        final EventRepository eventRepository = new EventRepository(database, profilesRepository, photosRepository);
        final GiftsRepository giftsRepository = new GiftsRepository(database);
        final SystemEventDao systemEventsRepository = new SystemEventDao(database);
        final NotifyingDao notificationsRepository = new NotifyingDao(database);
        final FeedsDataRepository feedsRepository = new FeedsDataRepository(database, sharedData);

        ServiceLocator.registerService(PaidServicesManager.class, paidServicesManager);
        ServiceLocator.registerService(LogRepository.class, userDataRepository);
        // The same instance is registered under both keys, so lookups by either class return one
        // object.
        ServiceLocator.registerService(ProfileDao.class, profilesRepository);
        ServiceLocator.registerService(ProfilesDao.class, profilesRepository);
        ServiceLocator.registerService(ContactsRepository.class, contactsRepository);
        ServiceLocator.registerService(DialogDataRepository.class, dialogsRepository);
        ServiceLocator.registerService(CounterRepository.class, sessionRepository);
        ServiceLocator.registerService(FriendsRepository.class, friendsRepository);
        ServiceLocator.registerService(ImageLoader.class, imageLoader);
        ServiceLocator.registerService(MessageDao.class, messagesRepository);
        ServiceLocator.registerService(AuxiliaryDao.class, auxiliaryData);
        ServiceLocator.registerService(PhotoDataRepository.class, photosRepository);
        ServiceLocator.registerService(CurrentProfileProvider.class, currentProfileProvider);
        ServiceLocator.registerService(EventRepository.class, eventRepository);
        ServiceLocator.registerService(GiftsRepository.class, giftsRepository);
        ServiceLocator.registerService(SystemEventDao.class, systemEventsRepository);
        ServiceLocator.registerService(NotifyingDao.class, notificationsRepository);
        ServiceLocator.registerService(FeedsDataRepository.class, feedsRepository);

        ServiceLocator.registerService(TransitionManager.class, new TransitionManager());
        // The older hub, which many screens still call, looks up the owner's profile and the
        // older profile and photo stores when it is built, so they are registered first. The older
        // stores keep their own database file next to the program's.
        final ru.dalmenix.repositories.TaborDatabase legacyDatabase = new ru.dalmenix.repositories.TaborDatabase(this, db);
        // The older photo store is built on the older profile store, and both share the older
        // database instance.
        final ru.dalmenix.repositories.ProfileDataRepository legacyProfiles = new ru.dalmenix.repositories.ProfileDataRepository(legacyDatabase);
        final ru.dalmenix.repositories.PhotoDataRepository legacyPhotos = new ru.dalmenix.repositories.PhotoDataRepository(legacyDatabase, legacyProfiles);
        ServiceLocator.registerService(ru.dalmenix.repositories.TaborDatabase.class, legacyDatabase);
        ServiceLocator.registerService(ru.dalmenix.repositories.ProfileDataRepository.class, legacyProfiles);
        ServiceLocator.registerService(ru.dalmenix.repositories.PhotoDataRepository.class, legacyPhotos);
        // Backed by the new ProfilesDao and sharedData, not by the older stores registered just
        // above.
        ServiceLocator.registerService(ru.dalmenix.search2.dao.OwnerProfileProvider.class, new ru.dalmenix.search2.dao.OwnerProfileProvider(profilesRepository, sharedData));
        // A different class from the account.TransitionManager registered earlier; each key has
        // its own instance.
        ServiceLocator.registerService(ru.dalmenix.search.services.TransitionManager.class, new ru.dalmenix.search.services.TransitionManager());
        // The provider maps the keys "android_fs", "vkontakte_fs" and "odnoklassniki_fs" to file
        // systems. Each one is wrapped in UPreviewCachedFileSystem, while the unwrapped instance
        // is registered under its own class.
        final UFileSystemProvider fileSystemProvider = new UFileSystemProvider();
        ServiceLocator.registerService(UFileSystemProvider.class, fileSystemProvider);
        final UAndroidFileSystem androidFileSystem = new UAndroidFileSystem(this);
        ServiceLocator.registerService(UAndroidFileSystem.class, androidFileSystem);
        fileSystemProvider.registerFileSystem("android_fs", new UPreviewCachedFileSystem(androidFileSystem));

        // Each social file system gets two clients, each over its own new OkHttpClient without the
        // pinner or pools above. Only the first one is limited to 3 requests per second.
        final OkUHttpClient okUHttpClient = new OkUHttpClient(new OkHttpClient());
        okUHttpClient.setRequestsPerSecond(3);
        final UVkontakteFileSystem vkontakteFileSystem = new UVkontakteFileSystem(this, okUHttpClient, new OkUHttpClient(new OkHttpClient()));
        ServiceLocator.registerService(UVkontakteFileSystem.class, vkontakteFileSystem);
        fileSystemProvider.registerFileSystem("vkontakte_fs", new UPreviewCachedFileSystem(vkontakteFileSystem));

        final OkUHttpClient okUHttpClient1 = new OkUHttpClient(new OkHttpClient());
        okUHttpClient1.setRequestsPerSecond(3);
        final UOdnoklassnikiFileSystem odnoklassnikiFileSystem = new UOdnoklassnikiFileSystem(this, okUHttpClient1, new OkUHttpClient(new OkHttpClient()));
        ServiceLocator.registerService(UOdnoklassnikiFileSystem.class, odnoklassnikiFileSystem);
        fileSystemProvider.registerFileSystem("odnoklassniki_fs", new UPreviewCachedFileSystem(odnoklassnikiFileSystem));

        // Holds the database lock while the statement runs. Message state lives in the UNREAD
        // column in BaseDao's formatted form, and each row in SendPending is moved to Sending.
        synchronized (database) {
            //Все сообщения, которые ушли на отправку, но на них не получили ответ
            messagesRepository.execute("UPDATE MESSAGES SET UNREAD = ? WHERE UNREAD = ?",
                    BaseDao.formatMessageState(MessageState.Sending), BaseDao.formatMessageState(MessageState.SendPending));
        }


        // Регистрация обработчика ошибок
        Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The previous default handler is read first and passed to CrashReporter along with the
        // application.
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(this, defaultUncaughtExceptionHandler));

        // Регистрация слушателя переподключения
        connectivity.registerListener(new ConnectivityReconnector(connectionPool, sessionPool));
    }
}
