/*
 * Bootstraps the application process. initApp runs the base start-up, loads smile assets in the
 * background and sets up the theme, WebRTC and notification channels. It then initialises the
 * vendor, TikTok, Yandex ads and AppMetrica SDKs and fills ServiceLocator with DAOs, repositories,
 * call adapters and handlers. registerServices builds the data layer on top of core services such
 * as the client, database, shared data and profile and message stores; those are looked up here,
 * not created. registerHandlers reads the new registrations back to build each handler, so it must
 * run after registerServices. Later, a database-change listener calls reset() on six repositories,
 * and a start-up log entry is written when a LogRepository can be found.
 */
package ru.dalmenix.search2

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper

import androidx.compose.runtime.internal.StabilityInferred

import com.tiktok.TikTokBusinessSdk
import com.yandex.mobile.ads.common.InitializationListener
import com.yandex.mobile.ads.common.MobileAds

import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.webrtc.PeerConnectionFactory

import ru.dalmenix.search.R
import ru.dalmenix.search.VendorUtils
import ru.dalmenix.search2.activities.call.WebRtcController
import ru.dalmenix.search2.adapters.CallServiceAdapter
import ru.dalmenix.search2.adapters.MediaAdapter
import ru.dalmenix.search2.adapters.PeerConnectionAdapter
import ru.dalmenix.search2.adapters.ProximitySensorAdapter
import ru.dalmenix.search2.adapters.TelecomAdapter
import ru.dalmenix.search2.client.ConnectivityService
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.image_loader.ImageLoader
import ru.dalmenix.search2.dao.AuthActivitiesDao
import ru.dalmenix.search2.dao.CallHistoryDao
import ru.dalmenix.search2.dao.CallPermissionsDao
import ru.dalmenix.search2.dao.ChangePhoneDao
import ru.dalmenix.search2.dao.DialogDataRepository
import ru.dalmenix.search2.dao.FeedsDataRepository
import ru.dalmenix.search2.dao.FriendDataRepository
import ru.dalmenix.search2.dao.GiftDataRepository
import ru.dalmenix.search2.dao.GuestDataRepository
import ru.dalmenix.search2.dao.LogRepository
import ru.dalmenix.search2.dao.MessageDataRepository
import ru.dalmenix.search2.dao.PhotoCommentsDao
import ru.dalmenix.search2.dao.PhotoDataRepository
import ru.dalmenix.search2.dao.PricingDao
import ru.dalmenix.search2.dao.ProfilesDao
import ru.dalmenix.search2.dao.ServicesDao
import ru.dalmenix.search2.dao.StatusCommentsDao
import ru.dalmenix.search2.dao.StickersDao
import ru.dalmenix.search2.dao.StoreDao
import ru.dalmenix.search2.dao.FenbefenDao
import ru.dalmenix.search2.dao.TaborDatabase
import ru.dalmenix.search2.dao.TimeTrackerDao
import ru.dalmenix.search2.dao.UserSecuritiesDao
import ru.dalmenix.search2.data.log.StartAppLog
import ru.dalmenix.search2.eventbus.EventBus
import ru.dalmenix.search2.features.ads.NativeAdsRepository
import ru.dalmenix.search2.features.events_presenter.EventsPresenter
import ru.dalmenix.search2.handlers.BlockWhenErrorHandler
import ru.dalmenix.search2.handlers.EditMessageHandler
import ru.dalmenix.search2.handlers.FetchServerTimeHandler
import ru.dalmenix.search2.handlers.LanguageHandler
import ru.dalmenix.search2.handlers.LogoutHandler
import ru.dalmenix.search2.handlers.LpMessageServiceLifecycleHandler
import ru.dalmenix.search2.handlers.MaintenanceHandler
import ru.dalmenix.search2.handlers.NewVersionHandler
import ru.dalmenix.search2.handlers.NotificationHandler
import ru.dalmenix.search2.handlers.PrepareWhenAuthHandler
import ru.dalmenix.search2.handlers.RateThisAppHandler
import ru.dalmenix.search2.handlers.ResendMessagesHandler
import ru.dalmenix.search2.handlers.ShortcutBadgerHandler
import ru.dalmenix.search2.handlers.UnreadDialogHandler
import ru.dalmenix.search2.repositories.ActivityCountersRepository
import ru.dalmenix.search2.repositories.AgreementRepository
import ru.dalmenix.search2.repositories.AppVersionsRepository
import ru.dalmenix.search2.repositories.AuthActivitiesRepository
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.BalancesRepository
import ru.dalmenix.search2.repositories.CallsRepository
import ru.dalmenix.search2.repositories.ChangePhoneRepository
import ru.dalmenix.search2.repositories.ChatRepository2
import ru.dalmenix.search2.repositories.CloudsBillingRepository
import ru.dalmenix.search2.repositories.CountersRepository
import ru.dalmenix.search2.repositories.FaqRepository
import ru.dalmenix.search2.repositories.FeedsRepository
import ru.dalmenix.search2.repositories.FriendsRepository
import ru.dalmenix.search2.repositories.GuestsRepository
import ru.dalmenix.search2.repositories.HeartsRepository
import ru.dalmenix.search2.repositories.LocationRepository
import ru.dalmenix.search2.repositories.UserGenderRepository
import ru.dalmenix.search2.repositories.NotificationsSettings
import ru.dalmenix.search2.repositories.PhotoRepository
import ru.dalmenix.search2.repositories.PostCommentaryRepository
import ru.dalmenix.search2.repositories.PricingRepository
import ru.dalmenix.search2.repositories.VelsaVikRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.repositories.RateAppRepository
import ru.dalmenix.search2.repositories.RegistrationRepository
import ru.dalmenix.search2.repositories.SearchResultsRepository
import ru.dalmenix.search2.repositories.ServicesRepository
import ru.dalmenix.search2.repositories.SmileAssetDictionary
import ru.dalmenix.search2.repositories.StatusCommentsRepository
import ru.dalmenix.search2.repositories.StickersRepository
import ru.dalmenix.search2.repositories.StoreRepository
import ru.dalmenix.search2.repositories.FenbefenRepository
import ru.dalmenix.search2.repositories.TestsRepository
import ru.dalmenix.search2.repositories.TimerFactory
import ru.dalmenix.search2.repositories.UserSecuritiesRepository
import ru.dalmenix.search2.repositories.VoiceRepository
import ru.dalmenix.search2.repositories.support.SupportRepository
import ru.dalmenix.search2.repositories.support.SupportTicketMessagesHandler
import ru.dalmenix.search2.repositories.video_verification.VideoVerificationRepository
import ru.dalmenix.search2.services.LeaveCallWhenLogoutHandler
import ru.dalmenix.search2.services.LpMessageService
import ru.dalmenix.search2.services.RecommendationsHandler
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.utils.MetricaRepository
import org.quanotro.utils.ServiceLocator
import ru.dalmenix.search2.utils.utils.SharedDataService

/**
 * Extends TaborApplication and adds its own start-up steps by overriding initApp. The private
 * register and reset methods are reached only from initApp; createNotificationChannels is public
 * as well.
 */
@StabilityInferred(parameters = 0)
class TaborApplication2: TaborApplication() {

    /**
     * A Handler bound to the main thread's looper. Its only use is to post the database-listener
     * registration from initApp as a later main-thread message.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Builds one instance of each handler from services already in ServiceLocator and registers it
     * under its own class. Almost every lookup here, including WebRtcController,
     * TimeTrackerFactory, TimerFactory and the repositories, targets a key that registerServices
     * stores, so this method must run after it. Each run block only scopes its own local lookups.
     * The handlers are not called from this class after they are constructed.
     */
    private fun registerHandlers() {
        //Prepare handler
        run {
            val authorizationRepository = ServiceLocator.getService(AuthorizationRepository::class.java)
            val countersRepository = ServiceLocator.getService(CountersRepository::class.java)
            val profilesRepository = ServiceLocator.getService(ProfilesRepository::class.java)
            val activityCountersRepository = ServiceLocator.getService(ActivityCountersRepository::class.java)
            val db = ServiceLocator.getService(TaborDatabase::class.java)
            val client = ServiceLocator.getService(CoreTaborClient::class.java)
            val sharedDataService = ServiceLocator.getService(SharedDataService::class.java)
            val dao = ServiceLocator.getService(StickersDao::class.java)
            // PrepareWhenAuthHandler receives the application as Context plus eight services.
            // These include the database and the stickers DAO, which registerServices stores
            // separately from StickersRepository.
            ServiceLocator.registerService(PrepareWhenAuthHandler::class.java, PrepareWhenAuthHandler(this, authorizationRepository, countersRepository, profilesRepository, activityCountersRepository, db, client, sharedDataService, dao))
        }
        //Notification handler
        run {
            val activityCountersRepository = ServiceLocator.getService(ActivityCountersRepository::class.java)
            val notificationsSettings = ServiceLocator.getService(NotificationsSettings::class.java)
            val authorizationRepository = ServiceLocator.getService(AuthorizationRepository::class.java)
            val profilesRepository = ServiceLocator.getService(ProfilesRepository::class.java)
            val registrationRepository = ServiceLocator.getService(RegistrationRepository::class.java)
            // TransitionManager comes from the ru.dalmenix.search.services package, not search2.
            // This class only looks it up and never creates it.
            val transitionManager = ServiceLocator.getService(TransitionManager::class.java)
            val sharedDataService = ServiceLocator.getService(SharedDataService::class.java)
            val eventBus = ServiceLocator.getService(EventBus::class.java)
            ServiceLocator.registerService(NotificationHandler::class.java, NotificationHandler(this, activityCountersRepository, notificationsSettings, authorizationRepository, profilesRepository, registrationRepository, transitionManager, sharedDataService, eventBus))
        }
        //Message service lifecycle handler
        run {
            val activityCountersRepository = ServiceLocator.getService(ActivityCountersRepository::class.java)
            val authorizationRepository = ServiceLocator.getService(AuthorizationRepository::class.java)
            // LpMessageService is created directly here instead of being fetched. The lifecycle
            // handler therefore gets a fresh instance, and that service itself is never put into
            // the locator.
            val lpMessageService = LpMessageService()
            ServiceLocator.registerService(LpMessageServiceLifecycleHandler::class.java, LpMessageServiceLifecycleHandler(activityCountersRepository, authorizationRepository, lpMessageService))
        }
        //Block when error handler
        run {
            val client = ServiceLocator.getService(CoreTaborClient::class.java)
            val authorizationRepository = ServiceLocator.getService(AuthorizationRepository::class.java)
            ServiceLocator.registerService(BlockWhenErrorHandler::class.java, BlockWhenErrorHandler(this, client, authorizationRepository))
        }
        //Shortcut badger handler
        run {
            val countersRepository = ServiceLocator.getService(CountersRepository::class.java)
            val authorizationRepository = ServiceLocator.getService(AuthorizationRepository::class.java)
            ServiceLocator.registerService(ShortcutBadgerHandler::class.java, ShortcutBadgerHandler(this, countersRepository, authorizationRepository))
        }
        //Unread dialog handler
        run {
            val client = ServiceLocator.getService(CoreTaborClient::class.java)
            val profileDao = ServiceLocator.getService(ProfilesDao::class.java)
            val dialogDataRepository = ServiceLocator.getService(DialogDataRepository::class.java)
            val eventBus = ServiceLocator.getService(EventBus::class.java)
            ServiceLocator.registerService(UnreadDialogHandler::class.java, UnreadDialogHandler(client, profileDao, dialogDataRepository, eventBus))
        }
        //New version handler
        run {
            // NewVersionHandler and FetchServerTimeHandler look up the same TimeTrackerFactory and
            // TimerFactory keys. Those keys hold the single factories that registerServices built.
            val timerFactory = ServiceLocator.getService(TimerFactory::class.java)
            val client = ServiceLocator.getService(CoreTaborClient::class.java)
            val timeTrackerFactory = ServiceLocator.getService(TimeTrackerFactory::class.java)
            val activityCountersRepository = ServiceLocator.getService(ActivityCountersRepository::class.java)
            ServiceLocator.registerService(NewVersionHandler::class.java, NewVersionHandler(timerFactory, client, timeTrackerFactory, activityCountersRepository))
        }
        //Fetch server time
        run {
            val timeTrackerFactory = ServiceLocator.getService(TimeTrackerFactory::class.java)
            val timerFactory = ServiceLocator.getService(TimerFactory::class.java)
            val client = ServiceLocator.getService(CoreTaborClient::class.java)
            ServiceLocator.registerService(FetchServerTimeHandler::class.java, FetchServerTimeHandler(this, timeTrackerFactory, timerFactory, client))
        }
        //Rate this app handler
        run {
            val client = ServiceLocator.getService(CoreTaborClient::class.java)
            val sharedDataService = ServiceLocator.getService(SharedDataService::class.java)
            val authorizationRepository = ServiceLocator.getService(AuthorizationRepository::class.java)
            val activityCountersRepository = ServiceLocator.getService(ActivityCountersRepository::class.java)
            ServiceLocator.registerService(RateThisAppHandler::class.java, RateThisAppHandler(client, sharedDataService, authorizationRepository, activityCountersRepository))
        }
        //Logout
        run {
            val client = ServiceLocator.getService(CoreTaborClient::class.java)
            val authorizationRepository = ServiceLocator.getService(AuthorizationRepository::class.java)
            ServiceLocator.registerService(LogoutHandler::class.java, LogoutHandler(this, client, authorizationRepository))
        }
        //Resend messages handler
        run {
            // ConnectivityService is only looked up in this class, both here and for
            // WebRtcController, so it has to be registered before initApp gets here.
            val connectivityService = ServiceLocator.getService(ConnectivityService::class.java)
            val client = ServiceLocator.getService(CoreTaborClient::class.java)
            val messageDataRepository = ServiceLocator.getService(MessageDataRepository::class.java)
            val eventBus = ServiceLocator.getService(EventBus::class.java)
            ServiceLocator.registerService(ResendMessagesHandler::class.java, ResendMessagesHandler(connectivityService, client, messageDataRepository, eventBus))
        }
        //Maintenance handler
        run {
            val client = ServiceLocator.getService(CoreTaborClient::class.java)
            val activityCountersRepository = ServiceLocator.getService(ActivityCountersRepository::class.java)
            ServiceLocator.registerService(MaintenanceHandler::class.java, MaintenanceHandler(this, client, activityCountersRepository))
        }
        //Language handler
        run {
            val client = ServiceLocator.getService(CoreTaborClient::class.java)
            val authorizationRepository = ServiceLocator.getService(AuthorizationRepository::class.java)
            ServiceLocator.registerService(LanguageHandler::class.java, LanguageHandler(this, client, authorizationRepository))
        }
        //Recommendations handler
        run {
            val sharedDataService = ServiceLocator.getService(SharedDataService::class.java)
            val authorizationRepository = ServiceLocator.getService(AuthorizationRepository::class.java)
            val registrationRepository = ServiceLocator.getService(RegistrationRepository::class.java)
            val profilesRepository = ServiceLocator.getService(ProfilesRepository::class.java)
            val eventBus = ServiceLocator.getService(EventBus::class.java)
            val metricaRepository = ServiceLocator.getService(MetricaRepository::class.java)
            ServiceLocator.registerService(RecommendationsHandler::class.java, RecommendationsHandler(this, sharedDataService, authorizationRepository, registrationRepository, profilesRepository, eventBus, metricaRepository))
        }
        //Support ticket messages handler
        run {
            val activityCountersRepository = ServiceLocator.getService(ActivityCountersRepository::class.java)
            val supportRepository = ServiceLocator.getService(SupportRepository::class.java)
            val countersRepository = ServiceLocator.getService(CountersRepository::class.java)
            val eventBus = ServiceLocator.getService(EventBus::class.java)
            ServiceLocator.registerService(SupportTicketMessagesHandler::class.java, SupportTicketMessagesHandler(activityCountersRepository, supportRepository, countersRepository, eventBus))
        }
        //Leave call when logout handler
        run {
            // LeaveCallWhenLogoutHandler depends on the WebRtcController assembled in
            // registerServices, together with its telecom, peer-connection, media and call-service
            // adapters.
            val call = ServiceLocator.getService(WebRtcController::class.java)
            val authorizationRepository = ServiceLocator.getService(AuthorizationRepository::class.java)
            ServiceLocator.registerService(LeaveCallWhenLogoutHandler::class.java, LeaveCallWhenLogoutHandler(call, authorizationRepository))
        }
        //Edit message handler
        run {
            val chatRepository = ServiceLocator.getService(ChatRepository2::class.java)
            val activityCountersRepository = ServiceLocator.getService(ActivityCountersRepository::class.java)
            val authorizationRepository = ServiceLocator.getService(AuthorizationRepository::class.java)
            val eventBus = ServiceLocator.getService(EventBus::class.java)
            ServiceLocator.registerService(EditMessageHandler::class.java, EditMessageHandler(chatRepository, activityCountersRepository, authorizationRepository, eventBus))
        }
        // Besides the locator entries, an activity lifecycle callback is attached to this
        // Application. From this point on it receives the lifecycle events of the process's
        // activities.
        registerActivityLifecycleCallbacks(MetricaLogActivityCallback())
        // Vendor-specific handlers are registered last, after every handler above is already in
        // the locator.
        VendorUtils.registerHandlers(this)
    }

    /**
     * Creates DAOs, factories, repositories and call adapters, then registers them. Core objects
     * such as CoreTaborClient, TaborDatabase, SharedDataService, ProfilesDao and the data
     * repositories are fetched from ServiceLocator, so they must be registered before this runs.
     * Objects built in this method are passed to later constructors as local variables. The
     * construction order below must therefore declare every dependency before its user.
     * Registration happens only after everything is built.
     */
    private fun registerServices() {
        // TimeTrackerDao, PricingDao, StoreDao, AuthActivitiesDao, ServicesDao, StatusCommentsDao,
        // PhotoCommentsDao, StickersDao and the two call DAOs are given the TaborDatabase.
        // ChangePhoneDao, UserSecuritiesDao and FenbefenDao are given only SharedDataService.
        val timeTrackerDao = TimeTrackerDao(ServiceLocator.getService(TaborDatabase::class.java))
        val pricingDao = PricingDao(ServiceLocator.getService(TaborDatabase::class.java))
        val storeDao = StoreDao(ServiceLocator.getService(TaborDatabase::class.java), ServiceLocator.getService(
            SharedDataService::class.java))
        val changePhoneDao = ChangePhoneDao(ServiceLocator.getService(SharedDataService::class.java))
        val userSecuritiesDao = UserSecuritiesDao(ServiceLocator.getService(SharedDataService::class.java))
        val authActivitiesDao = AuthActivitiesDao(ServiceLocator.getService(TaborDatabase::class.java), ServiceLocator.getService(SharedDataService::class.java))
        val fenbefenDao = FenbefenDao(ServiceLocator.getService(SharedDataService::class.java))
        val servicesDao = ServicesDao(ServiceLocator.getService(TaborDatabase::class.java), ServiceLocator.getService(
            SharedDataService::class.java))
        val statusCommentsDao = StatusCommentsDao(
            ServiceLocator.getService(TaborDatabase::class.java),
            ServiceLocator.getService(ProfilesDao::class.java)
        )
        // PhotoCommentsDao is the only object here handed an executor. It gets the process-wide
        // AsyncTask.THREAD_POOL_EXECUTOR, so anything it submits shares that pool with other
        // AsyncTask work in the app.
        val photoCommentsDao = PhotoCommentsDao(
            ServiceLocator.getService(TaborDatabase::class.java),
            ServiceLocator.getService(ProfilesDao::class.java),
            ServiceLocator.getService(PhotoDataRepository::class.java),
            ServiceLocator.getService(SharedDataService::class.java),
            AsyncTask.THREAD_POOL_EXECUTOR
        )
        val stickersDao = StickersDao(ServiceLocator.getService(TaborDatabase::class.java))
        // A single TimeTrackerFactory wraps timeTrackerDao. It is passed to seven repositories:
        // profiles, friends, status comments, counters, pricing, photo and stickers. It is later
        // registered for the handlers.
        val timeTrackerFactory = TimeTrackerFactory(timeTrackerDao)
        val timerFactory = TimerFactory()
        // AuthorizationRepository is built once and passed directly to many constructors below,
        // including calls, chat, profiles and WebRtcController. All of them hold the same instance
        // that is later registered under AuthorizationRepository.
        val authorizationRepository = AuthorizationRepository(ServiceLocator.getService(CoreTaborClient::class.java), ServiceLocator.getService(SharedDataService::class.java))
        val registrationRepository = RegistrationRepository(
            ServiceLocator.getService(CoreTaborClient::class.java),
            ServiceLocator.getService(SharedDataService::class.java),
            ServiceLocator.getService(ProfilesDao::class.java)
        )
        // ActivityCountersRepository is given only the application. It goes to the call service
        // adapter, WebRtcController and several handlers.
        val activityCountersRepository = ActivityCountersRepository(this)
        val callPermissionsDao = CallPermissionsDao(
            ServiceLocator.getService(TaborDatabase::class.java), ServiceLocator.getService(ProfilesDao::class.java)
        )
        val callHistoryDao = CallHistoryDao(
            ServiceLocator.getService(TaborDatabase::class.java), ServiceLocator.getService(ProfilesDao::class.java)
        )
        // The voices folder under externalCacheDir is created if absent, before VoiceRepository
        // receives it.
        val voicesCacheDir = File(externalCacheDir, "voices/")
        if (!voicesCacheDir.exists()) {
            voicesCacheDir.mkdirs()
        }
        val voiceRepository = VoiceRepository(voicesCacheDir)
        // ChatRepository2 must be built before CallsRepository, which takes it as a constructor
        // argument. CallsRepository in turn must exist before ProfilesRepository, which also takes
        // it.
        val chatRepository2 = ChatRepository2(
            ServiceLocator.getService(CoreTaborClient::class.java),
            authorizationRepository,
            ServiceLocator.getService(MessageDataRepository::class.java),
            ServiceLocator.getService(DialogDataRepository::class.java),
            voiceRepository,
            ServiceLocator.getService(ProfilesDao::class.java),
            ServiceLocator.getService(ru.dalmenix.search2.dao.CountersRepository::class.java),
            ServiceLocator.getService(FriendDataRepository::class.java)
        )
        val callsRepository = CallsRepository(
            ServiceLocator.getService(CoreTaborClient::class.java),
            ServiceLocator.getService(ProfilesDao::class.java),
            authorizationRepository,
            callPermissionsDao,
            callHistoryDao,
            chatRepository2,
        )
        val profilesRepository = ProfilesRepository(
            timeTrackerFactory,
            ServiceLocator.getService(CoreTaborClient::class.java),
            ServiceLocator.getService(ProfilesDao::class.java),
            ServiceLocator.getService(FriendDataRepository::class.java),
            ServiceLocator.getService(ru.dalmenix.search2.dao.CountersRepository::class.java),
            authorizationRepository,
            callsRepository
        )
        val guestsRepository = GuestsRepository(
            ServiceLocator.getService(CoreTaborClient::class.java),
            ServiceLocator.getService(ru.dalmenix.search2.dao.CountersRepository::class.java),
            ServiceLocator.getService(GuestDataRepository::class.java),
            ServiceLocator.getService(ProfilesDao::class.java)
        )
        val friendsRepository = FriendsRepository(
            ServiceLocator.getService(CoreTaborClient::class.java),
            ServiceLocator.getService(TaborDatabase::class.java),
            ServiceLocator.getService(FriendDataRepository::class.java),
            ServiceLocator.getService(ProfilesDao::class.java),
            ServiceLocator.getService(ru.dalmenix.search2.dao.CountersRepository::class.java),
            timeTrackerFactory
        )
        val statusCommentsRepository =
            StatusCommentsRepository(
                timeTrackerFactory,
                ServiceLocator.getService(CoreTaborClient::class.java),
                ServiceLocator.getService(ProfilesDao::class.java), statusCommentsDao,
                ServiceLocator.getService(ru.dalmenix.search2.dao.CountersRepository::class.java)
            )
        val namesRepository = UserGenderRepository(
            this,
            ServiceLocator.getService(CoreTaborClient::class.java)
        )
        // Two classes share the name CountersRepository. The one imported from repositories is
        // created here. The one fully qualified as ru.dalmenix.search2.dao.CountersRepository is
        // only looked up, then passed into this one and into several other repositories. Only the
        // former is registered in this method, under CountersRepository::class.java.
        val countersRepository = CountersRepository(timeTrackerFactory, ServiceLocator.getService(CoreTaborClient::class.java), ServiceLocator.getService(ru.dalmenix.search2.dao.CountersRepository::class.java))
        // EventBus is created after countersRepository because it takes that instance.
        // WebRtcController receives this bus directly, while the handlers fetch it from the
        // locator.
        val eventBus = EventBus(
            ServiceLocator.getService(CoreTaborClient::class.java),
            authorizationRepository,
            ServiceLocator.getService(ProfilesDao::class.java),
            countersRepository
        )
        val locationRepository = LocationRepository(ServiceLocator.getService(CoreTaborClient::class.java))
        val pricingRepository = PricingRepository(timeTrackerFactory, ServiceLocator.getService(CoreTaborClient::class.java), pricingDao)
        val searchResultsRepository = SearchResultsRepository(ServiceLocator.getService(CoreTaborClient::class.java))
        val velsaVikRepository =
            VelsaVikRepository(
                ServiceLocator.getService(CoreTaborClient::class.java),
                authorizationRepository,
                ServiceLocator.getService(ProfilesDao::class.java),
                pricingDao
            )
        val storeRepository = StoreRepository(
            ServiceLocator.getService(CoreTaborClient::class.java),
            ServiceLocator.getService(ProfilesDao::class.java),
            ServiceLocator.getService(GiftDataRepository::class.java),
            storeDao
        )
        val fenbefenRepository = FenbefenRepository(
            ServiceLocator.getService(CoreTaborClient::class.java),
            ServiceLocator.getService(ProfilesDao::class.java),
            fenbefenDao,
            authorizationRepository,
            ServiceLocator.getService(ru.dalmenix.search2.dao.CountersRepository::class.java)
        )
        val heartsRepository = HeartsRepository(
            ServiceLocator.getService(CoreTaborClient::class.java),
            ServiceLocator.getService(ProfilesDao::class.java),
            authorizationRepository
        )
        val feedsRepository = FeedsRepository(
            ServiceLocator.getService(CoreTaborClient::class.java),
            ServiceLocator.getService(FeedsDataRepository::class.java)
        )
        val postCommentaryRepository = PostCommentaryRepository(
            ServiceLocator.getService(CoreTaborClient::class.java),
            ServiceLocator.getService(ProfilesDao::class.java),
            ServiceLocator.getService(FeedsDataRepository::class.java),
            ServiceLocator.getService(SharedDataService::class.java)
        )
        val faqRepository = FaqRepository(theTaborClient = ServiceLocator.getService(CoreTaborClient::class.java))
        val testsRepository = TestsRepository(theTaborClient = ServiceLocator.getService(CoreTaborClient::class.java))
        val balancesRepository = BalancesRepository(theTaborClient = ServiceLocator.getService(CoreTaborClient::class.java))
        val authActivitiesRepository = AuthActivitiesRepository(
            theTaborClient = ServiceLocator.getService(CoreTaborClient::class.java),
            authActivityDao = authActivitiesDao
        )
        val userSecuritiesRepository = UserSecuritiesRepository(
            theTaborClient = ServiceLocator.getService(CoreTaborClient::class.java),
            userSecuritiesDao = userSecuritiesDao,
            authorizationRepository = authorizationRepository
        )
        val changePhoneRepository = ChangePhoneRepository(
            theTaborClient = ServiceLocator.getService(CoreTaborClient::class.java),
            changePhoneDao = changePhoneDao,
            authorizationRepository = authorizationRepository
        )
        val servicesRepository = ServicesRepository(
            theTaborClient = ServiceLocator.getService(CoreTaborClient::class.java),
            profilesDao = ServiceLocator.getService(ProfilesDao::class.java),
            authorizationRepository = authorizationRepository,
            servicesDao = servicesDao
        )
        val photoRepository = PhotoRepository(
            timeTrackerFactory,
            ServiceLocator.getService(CoreTaborClient::class.java),
            ServiceLocator.getService(ProfilesDao::class.java),
            ServiceLocator.getService(PhotoDataRepository::class.java),
            photoCommentsDao,
            ServiceLocator.getService(ImageLoader::class.java)
        )
        val agreementRepository = AgreementRepository(ServiceLocator.getService(CoreTaborClient::class.java))
        val rateAppRepository = RateAppRepository(ServiceLocator.getService(CoreTaborClient::class.java), ServiceLocator.getService(SharedDataService::class.java))
        // StickersRepository takes the local pricingRepository, so pricing must be built first.
        // CloudsBillingRepository below likewise needs both pricing and profiles.
        val stickersRepository = StickersRepository(
            ServiceLocator.getService(CoreTaborClient::class.java),
            pricingRepository,
            authorizationRepository,
            stickersDao,
            timeTrackerFactory
        )
        val appVersionsRepository = AppVersionsRepository(ServiceLocator.getService(CoreTaborClient::class.java))
        val metricaRepository = MetricaRepository(this, ServiceLocator.getService(SharedDataService::class.java), ServiceLocator.getService(CoreTaborClient::class.java))
        val cloudsBillingRepository = CloudsBillingRepository(
            ServiceLocator.getService(CoreTaborClient::class.java), pricingRepository, profilesRepository
        )
        // NotificationsSettings is constructed before WebRtcController, which takes it together
        // with the four adapters created next.
        val notificationsSettings = NotificationsSettings(this, authorizationRepository, profilesRepository, ServiceLocator.getService(SharedDataService::class.java))
        val telecomAdapter = TelecomAdapter(this)
        val peerConnectionAdapter = PeerConnectionAdapter(this)
        val mediaAdapter = MediaAdapter(this)
        val callServiceAdapter = CallServiceAdapter(this, activityCountersRepository, ServiceLocator.getService(TransitionManager::class.java))
        // WebRtcController gathers eleven dependencies. They are the event bus, the calls,
        // authorization and profiles repositories, ConnectivityService from the locator, the
        // telecom, peer-connection, media and call-service adapters, the notification settings and
        // the activity counters.
        val webRtcController = WebRtcController(
            eventBus, callsRepository, authorizationRepository, profilesRepository, ServiceLocator.getService(ConnectivityService::class.java),
            telecomAdapter, peerConnectionAdapter, mediaAdapter, callServiceAdapter, notificationsSettings, activityCountersRepository
        )
        val proximitySensorAdapter = ProximitySensorAdapter(this)
        val supportRepository = SupportRepository(ServiceLocator.getService(CoreTaborClient::class.java), ServiceLocator.getService(ru.dalmenix.search2.dao.CountersRepository::class.java), ServiceLocator.getService(SharedDataService::class.java))
        val videoVerificationRepository = VideoVerificationRepository(ServiceLocator.getService(CoreTaborClient::class.java))

        // All registrations happen here, after construction, each under its own class.
        // UserGenderRepository is stored from the local named namesRepository.
        ServiceLocator.registerService(TimeTrackerDao::class.java, timeTrackerDao)
        ServiceLocator.registerService(PricingDao::class.java, pricingDao)
        ServiceLocator.registerService(StatusCommentsDao::class.java, statusCommentsDao)
        ServiceLocator.registerService(PhotoCommentsDao::class.java, photoCommentsDao)
        ServiceLocator.registerService(StickersDao::class.java, stickersDao)
        ServiceLocator.registerService(TimeTrackerFactory::class.java, timeTrackerFactory)
        ServiceLocator.registerService(TimerFactory::class.java, timerFactory)
        ServiceLocator.registerService(AuthorizationRepository::class.java, authorizationRepository)
        ServiceLocator.registerService(RegistrationRepository::class.java, registrationRepository)
        ServiceLocator.registerService(ProfilesRepository::class.java, profilesRepository)
        ServiceLocator.registerService(GuestsRepository::class.java, guestsRepository)
        ServiceLocator.registerService(FriendsRepository::class.java, friendsRepository)
        ServiceLocator.registerService(StatusCommentsRepository::class.java, statusCommentsRepository)
        ServiceLocator.registerService(UserGenderRepository::class.java, namesRepository)
        ServiceLocator.registerService(CountersRepository::class.java, countersRepository)
        ServiceLocator.registerService(LocationRepository::class.java, locationRepository)
        ServiceLocator.registerService(EventBus::class.java, eventBus)
        ServiceLocator.registerService(ActivityCountersRepository::class.java, activityCountersRepository)
        ServiceLocator.registerService(PricingRepository::class.java, pricingRepository)
        ServiceLocator.registerService(SearchResultsRepository::class.java, searchResultsRepository)
        ServiceLocator.registerService(StoreRepository::class.java, storeRepository)
        ServiceLocator.registerService(FenbefenRepository::class.java, fenbefenRepository)
        ServiceLocator.registerService(HeartsRepository::class.java, heartsRepository)
        ServiceLocator.registerService(FeedsRepository::class.java, feedsRepository)
        ServiceLocator.registerService(StoreDao::class.java, storeDao)
        ServiceLocator.registerService(ChangePhoneDao::class.java, changePhoneDao)
        ServiceLocator.registerService(UserSecuritiesDao::class.java, userSecuritiesDao)
        ServiceLocator.registerService(AuthActivitiesDao::class.java, authActivitiesDao)
        ServiceLocator.registerService(FenbefenDao::class.java, fenbefenDao)
        ServiceLocator.registerService(ServicesDao::class.java, servicesDao)
        ServiceLocator.registerService(FaqRepository::class.java, faqRepository)
        ServiceLocator.registerService(TestsRepository::class.java, testsRepository)
        ServiceLocator.registerService(BalancesRepository::class.java, balancesRepository)
        ServiceLocator.registerService(AuthActivitiesRepository::class.java, authActivitiesRepository)
        ServiceLocator.registerService(UserSecuritiesRepository::class.java, userSecuritiesRepository)
        ServiceLocator.registerService(ChangePhoneRepository::class.java, changePhoneRepository)
        ServiceLocator.registerService(ServicesRepository::class.java, servicesRepository)
        ServiceLocator.registerService(VelsaVikRepository::class.java, velsaVikRepository)
        ServiceLocator.registerService(PostCommentaryRepository::class.java, postCommentaryRepository)
        ServiceLocator.registerService(PhotoRepository::class.java, photoRepository)
        ServiceLocator.registerService(AgreementRepository::class.java, agreementRepository)
        ServiceLocator.registerService(RateAppRepository::class.java, rateAppRepository)
        ServiceLocator.registerService(ChatRepository2::class.java, chatRepository2)
        ServiceLocator.registerService(StickersRepository::class.java, stickersRepository)
        ServiceLocator.registerService(AppVersionsRepository::class.java, appVersionsRepository)
        ServiceLocator.registerService(VoiceRepository::class.java, voiceRepository)
        ServiceLocator.registerService(CallsRepository::class.java, callsRepository)
        ServiceLocator.registerService(MetricaRepository::class.java, metricaRepository)
        ServiceLocator.registerService(CloudsBillingRepository::class.java, cloudsBillingRepository)
        ServiceLocator.registerService(NotificationsSettings::class.java, notificationsSettings)
        ServiceLocator.registerService(TelecomAdapter::class.java, telecomAdapter)
        ServiceLocator.registerService(PeerConnectionAdapter::class.java, peerConnectionAdapter)
        ServiceLocator.registerService(MediaAdapter::class.java, mediaAdapter)
        ServiceLocator.registerService(CallServiceAdapter::class.java, callServiceAdapter)
        ServiceLocator.registerService(WebRtcController::class.java, webRtcController)
        // EventsPresenter and NativeAdsRepository are constructed inline and are not kept in
        // locals. NativeAdsRepository gets applicationContext rather than this.
        ServiceLocator.registerService(EventsPresenter::class.java, EventsPresenter())
        ServiceLocator.registerService(NativeAdsRepository::class.java, NativeAdsRepository(applicationContext))
        ServiceLocator.registerService(ProximitySensorAdapter::class.java, proximitySensorAdapter)
        ServiceLocator.registerService(SupportRepository::class.java, supportRepository)
        ServiceLocator.registerService(VideoVerificationRepository::class.java, videoVerificationRepository)
        // Vendor services are registered after every service above.
        VendorUtils.registerServices(this)
    }

    /**
     * Initialises the TikTok Business SDK with the package name as app id, a TikTok id from string
     * resources and automatic in-app purchase tracking. startTrack is called only after
     * initializeSdk has been given this config.
     */
    private fun registerTikTok() {
        TikTokBusinessSdk.initializeSdk(
            TikTokBusinessSdk.TTConfig(applicationContext)
                .setAppId(packageName)
                .setTTAppId(getString(R.string.tik_tok_id))
                .enableAutoIapTrack()
        );
        TikTokBusinessSdk.startTrack();
    }

    /**
     * Activates AppMetrica with the API key from string resources. Automatic activity tracking for
     * this Application is then enabled, after activation.
     */
    private fun registerYandexMetrica() {
        val apiKey = resources.getString(R.string.yandex_metrica_api_key)
        val config = AppMetricaConfig.newConfigBuilder(apiKey).build()
        AppMetrica.activate(applicationContext, config)
        AppMetrica.enableActivityAutoTracking(this)
    }

    private fun registerYandexMobileAds() {
        // MobileAds is initialised with an empty listener, so nothing waits for or reacts to the
        // end of initialisation.
        MobileAds.initialize(this, InitializationListener { })
    }

    /**
     * Calls reset() on six repositories. initApp attaches this to TaborDatabase change
     * notifications. Each repository is fetched at call time, which works because the listener is
     * only attached after registerServices has registered all six.
     */
    private fun resetUserDefinedMemoryCaches() {
        ServiceLocator.getService(GuestsRepository::class.java).reset()
        ServiceLocator.getService(VelsaVikRepository::class.java).reset()
        ServiceLocator.getService(StatusCommentsRepository::class.java).reset()
        ServiceLocator.getService(FeedsRepository::class.java).reset()
        ServiceLocator.getService(CloudsBillingRepository::class.java).reset()
        ServiceLocator.getService(SupportRepository::class.java).reset()
    }

    /**
     * Creates two high-importance channels with the default notification sound, for events and
     * recommendations, and a pair of silent voice-connection channels. For a channel id that
     * already exists, Android keeps user-visible settings such as importance and sound. Changes to
     * those settings here therefore do not reach devices where the channel was created before.
     */
    fun createNotificationChannels() {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification events
        run {
            val channelId = getString(R.string.notification_channel_events_id)
            val channelName = getString(R.string.notification_events_channel_name)
            // The sound is tagged with USAGE_NOTIFICATION audio attributes, so it is treated as
            // notification audio.
            val soundAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
            val channel = NotificationChannel(channelId, channelName,
                NotificationManager.IMPORTANCE_HIGH)
            channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), soundAttributes)
            notificationManager.createNotificationChannel(channel)
        }
        // Notification recommendations
        run {
            val channelId = getString(R.string.notification_channel_recommendations_id)
            val channelName = getString(R.string.notification_recommendations_channel_name)
            val soundAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
            val channel = NotificationChannel(channelId, channelName,
                NotificationManager.IMPORTANCE_HIGH)
            channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), soundAttributes)
            notificationManager.createNotificationChannel(channel)
        }
        // Voice connection channels
        run {
            // The high voice-connection channel has high importance but no lights, vibration or
            // sound. Its notifications are fully visible on the lock screen.
            val highChannelId = getString(R.string.notification_channel_voice_connection_id_high)
            val highChannelName = getString(R.string.notification_voice_connection_channel_name_high)
            val highChannel = NotificationChannel(highChannelId, highChannelName,
                NotificationManager.IMPORTANCE_HIGH)
            highChannel.enableLights(false)
            highChannel.enableVibration(false)
            highChannel.setSound(null, null)
            highChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationManager.createNotificationChannel(highChannel)
            val lowChannelId = getString(R.string.notification_channel_voice_connection_id_low)
            val lowChannelName = getString(R.string.notification_voice_connection_channel_name_low)
            // With IMPORTANCE_NONE, notifications posted to the low channel are not shown to the
            // user.
            val lowChannel = NotificationChannel(lowChannelId, lowChannelName,
                NotificationManager.IMPORTANCE_NONE)
            lowChannel.setSound(null, null)
            notificationManager.createNotificationChannel(lowChannel)
        }
    }

    /**
     * Overrides the base start-up hook. super.initApp() runs first, then the remaining steps
     * follow in a fixed order. registerServices must precede registerHandlers, which reads its
     * registrations. The core services that registerServices looks up must already be in the
     * locator by then.
     */
    override fun initApp() {
        super.initApp()
        // Smile assets load on the IO dispatcher in GlobalScope, which is not tied to any
        // lifecycle. initApp does not wait for this, so the rest of start-up runs while loading
        // may still be in progress.
        GlobalScope.launch(Dispatchers.IO) {
            SmileAssetDictionary.init(this@TaborApplication2)
        }
        TaborThemeController.init(this)
        // PeerConnectionFactory is initialised with default options before registerServices builds
        // the peer-connection adapter and WebRtcController.
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions
            .builder(this)
            .createInitializationOptions())
        // Channels are created before any services or handlers are registered.
        createNotificationChannels()
        VendorUtils.initialize(this)
        registerTikTok()
        registerYandexMobileAds()
        registerYandexMetrica()
        registerServices()
        registerHandlers()
        // The database listener is added from a posted message. It is attached only when the main
        // looper reaches that message, after the current work, not during initApp. Database
        // changes before then do not trigger resetUserDefinedMemoryCaches.
        handler.post {
            ServiceLocator.getService(TaborDatabase::class.java).addOnDatabaseChangedListener {
                resetUserDefinedMemoryCaches()
            }
        }
        // The vendor referrer client is installed after all services and handlers are registered.
        VendorUtils.installVendorReferrerClient(this)
        val log = StartAppLog(this)
        // Fall back to the registered repository when no shared instance exists
        val logRepository = LogRepository.instance ?: ServiceLocator.getService(LogRepository::class.java)
        // The ?. call skips the insert when neither the shared instance nor the locator yields a
        // repository.
        logRepository?.insertLog(log, StartAppLog::class.java)
    }
}
