package app.links

import account.LpMessageService
import analytics.ScreenTracker
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import app.webrtc.PeerConnectionAdapter
import app.dispatch.BalanceTracker
import app.handlers.AppVersionChecker
import app.handlers.DialogRefreshHandler
import app.handlers.NotificationHandler
import app.handlers.MaintenanceErrorListener
import app.handlers.PrepareWhenAuthHandler
import app.handlers.RegistrationErrorListener
import app.handlers.ResendMessagesHandler
import app.handlers.ServerRotationCountryHandler
import app.handlers.ServerTimeSync
import app.handlers.SessionErrorListener
import com.google.gson.GsonBuilder
import com.tiktok.TikTokBusinessSdk
import com.yandex.mobile.ads.common.MobileAds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import mint.dating.R
import java.io.File
import org.quanotro.utils.ServiceLocator
import ru.dalmenix.repositories.CountersRepository
import ru.dalmenix.repositories.FriendDataRepository
import ru.dalmenix.repositories.ProfileDataRepository
import ru.dalmenix.search2.TaborComponentsThemeController
import ru.dalmenix.search.NotificationsSettings
import ru.dalmenix.search.VendorUtils
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.TimerFactory
import ru.dalmenix.search2.activities.call.WebRtcController
import ru.dalmenix.search2.adapters.MediaAdapter
import ru.dalmenix.search2.adapters.CallServiceAdapter
import ru.dalmenix.search2.adapters.ProximitySensorAdapter
import ru.dalmenix.search2.adapters.TelecomAdapter
import ru.dalmenix.search2.client.ConnectivityService
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.image_loader.ImageLoader
import ru.dalmenix.search2.dao.AuthActivitiesDao
import ru.dalmenix.search2.dao.CallHistoryDao
import ru.dalmenix.search2.dao.CallPermissionsDao
import ru.dalmenix.search2.dao.ChangePhoneDao
import ru.dalmenix.search2.dao.ConnectedStateTracker
import ru.dalmenix.search2.dao.ContactsRepository
import ru.dalmenix.search2.dao.CounterRepository
import ru.dalmenix.search2.dao.CurrentProfileProvider
import ru.dalmenix.search2.dao.DatabaseManager
import ru.dalmenix.search2.dao.DialogDataRepository
import ru.dalmenix.search2.dao.FeedsDataRepository
import ru.dalmenix.search2.dao.FenbefenDao
import ru.dalmenix.search2.dao.FriendsDao
import ru.dalmenix.search2.dao.GiftsRepository
import ru.dalmenix.search2.dao.LogRepository
import ru.dalmenix.search2.dao.MessageDao
import ru.dalmenix.search2.dao.MessageDataRepository
import ru.dalmenix.search2.dao.PhotoCommentsDao
import ru.dalmenix.search2.dao.PhotoDataRepository
import ru.dalmenix.search2.dao.PricesDao
import ru.dalmenix.search2.dao.ProfileDao
import ru.dalmenix.search2.dao.ProfilesDao
import ru.dalmenix.search2.dao.ServicesDao
import ru.dalmenix.search2.dao.StatusCommentsRemover
import ru.dalmenix.search2.dao.StickerRepository
import ru.dalmenix.search2.dao.StoreDao
import ru.dalmenix.search2.data.log.StartAppLog
import ru.dalmenix.search2.eventbus.EventBus
import ru.dalmenix.search2.handlers.EditMessageHandler
import ru.dalmenix.search2.handlers.LpMessageServiceLifecycleHandler
import ru.dalmenix.search2.handlers.RateThisAppHandler
import ru.dalmenix.search2.features.ads.NativeAdsRepository
import ru.dalmenix.search2.features.events_presenter.EventsPresenter
import ru.dalmenix.search2.repositories.ActivityTracker
import ru.dalmenix.search2.repositories.AgreementRepository
import ru.dalmenix.search2.repositories.AppVersionsRepository
import ru.dalmenix.search2.repositories.DialogsSyncCounter
import ru.dalmenix.search2.repositories.AuthActivitiesRepository
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.BalancesRepository
import ru.dalmenix.search2.repositories.CallRepository
import ru.dalmenix.search2.repositories.CallsRepository
import ru.dalmenix.search2.repositories.ChatRepository2
import ru.dalmenix.search2.repositories.CloudsBillingRepository
import ru.dalmenix.search2.repositories.FaqRepository
import ru.dalmenix.search2.repositories.FeedsRepository
import ru.dalmenix.search2.repositories.FenbefenRepository
import ru.dalmenix.search2.repositories.FriendsRepository
import ru.dalmenix.search2.repositories.GuestsRepository
import ru.dalmenix.search2.repositories.IndicatorsRepository
import ru.dalmenix.search2.repositories.LocationRepository
import ru.dalmenix.search2.repositories.OfferHeartRepository
import ru.dalmenix.search2.repositories.PhoneVerificationRepository
import ru.dalmenix.search2.repositories.PhotoRepository
import ru.dalmenix.search2.repositories.PostCommentaryRepository
import ru.dalmenix.search2.repositories.PricingRepository
import ru.dalmenix.search2.repositories.ProfileStateHolder
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.repositories.RateThisAppRepository
import ru.dalmenix.search2.repositories.RegistrationRepository
import ru.dalmenix.search2.repositories.RepeatingTimers
import ru.dalmenix.search2.repositories.ServicesRepository
import ru.dalmenix.search2.repositories.SignInFlagInitializer
import ru.dalmenix.search2.repositories.StatusCommentsRepository
import ru.dalmenix.search2.repositories.StickersRepository
import ru.dalmenix.search2.repositories.StoreRepository
import ru.dalmenix.search2.repositories.TestsRepository
import ru.dalmenix.search2.repositories.UserGenderRepository
import ru.dalmenix.search2.repositories.VoiceRepository
import ru.dalmenix.search2.repositories.support.SupportRepository
import ru.dalmenix.search2.repositories.support.SupportTicketMessagesHandler
import ru.dalmenix.search2.services.LeaveCallWhenLogoutHandler
import ru.dalmenix.search2.services.RecommendationsHandler
import ru.dalmenix.search2.utils.LanguageInfo
import ru.dalmenix.search2.utils.MetricaRepository
import ru.dalmenix.search2.utils.utils.SharedDataService
import ru.dalmenix.smileassetdictionary.SmileAssetDictionary

/**
 * The second stage of the start. After MainApplication has built the clients, the database and
 * its daos, this creates the notification channels and builds and registers the repositories
 * that the screens look up. Services are built before anything that looks them up, so
 * registerServices runs last.
 */
open class MainApplication2 : MainApplication() {

    override fun initialize() {
        super.initialize()
        // Runs beside the rest of the start; a text converted before it ends loads the table itself.
        GlobalScope.launch(Dispatchers.IO) {
            SmileAssetDictionary.init(this@MainApplication2)
        }
        TaborComponentsThemeController.init(this)
        createNotificationChannels()
        VendorUtils.initialize(this)
        registerTikTok()
        MobileAds.initialize(this, AdsInitListener())
        // AppMetrica is activated before registerServices, which constructs MetricaRepository.
        AppMetrica.activate(applicationContext, AppMetricaConfig.newConfigBuilder(getString(R.string.yandex_metrica_api_key)).build())
        AppMetrica.enableActivityAutoTracking(this)
        // The handlers look up what registerServices registers, so they come after it.
        registerServices()
        registerHandlers()
        // Posted, so the listener is added once the start has finished; from then on a reopened
        // database (another account) drops the caches the repositories keep in memory.
        Handler(Looper.getMainLooper()).post {
            ServiceLocator.getService(DatabaseManager::class.java).addReopenListener(SessionCacheCleaner())
        }
        VendorUtils.installVendorReferrerClient(this)
        LogRepository.instance?.insertLog(StartAppLog(this), StartAppLog::class.java)
    }

    /** Tracking starts once the SDK has the program's ids: the package and the TikTok app id. */
    private fun registerTikTok() {
        TikTokBusinessSdk.initializeSdk(
            TikTokBusinessSdk.TTConfig(applicationContext)
                .setAppId(packageName)
                .setTTAppId(getString(R.string.tik_tok_id))
                .enableAutoIapTrack()
        )
        TikTokBusinessSdk.startTrack()
    }

    /**
     * Builds the handlers, each from services registered by registerServices, and registers each
     * under its own class. Each handler starts its work (listeners, observers, timers) when built.
     */
    protected open fun registerHandlers() {
        val client: CoreTaborClient = ServiceLocator.getService(CoreTaborClient::class.java)
        val sharedDataService: SharedDataService = ServiceLocator.getService(SharedDataService::class.java)
        val authorizationRepository = ServiceLocator.getService(AuthorizationRepository::class.java)
        val activityTracker = ServiceLocator.getService(ActivityTracker::class.java)

        val timeTrackerStore = ServiceLocator.getService(TimeTrackerStore::class.java)
        val balanceTracker = ServiceLocator.getService(BalanceTracker::class.java)

        // Push token, the owner's gender for the stickers and the owner's profile for the metrics,
        // kept up with sign-in and sign-out.
        ServiceLocator.registerService(
            PrepareWhenAuthHandler::class.java,
            PrepareWhenAuthHandler(
                this, authorizationRepository, ServiceLocator.getService(IndicatorsRepository::class.java),
                ServiceLocator.getService(ProfilesRepository::class.java), activityTracker,
                ServiceLocator.getService(DatabaseManager::class.java), client, sharedDataService,
                ServiceLocator.getService(StickerRepository::class.java),
                ServiceLocator.getService(MetricaRepository::class.java)
            )
        )
        // The signals of the signed-in user (messages and their edits and reactions, support answers,
        // calls) while some activity is started;
        // this service is handed only to its lifecycle handler.
        ServiceLocator.registerService(
            LpMessageServiceLifecycleHandler::class.java,
            LpMessageServiceLifecycleHandler(activityTracker, authorizationRepository, LpMessageService())
        )
        // Failed requests: a lost registration (errors 51, 52, 54) or an ended session (1001)
        // sends the user back through the splash screen.
        ServiceLocator.registerService(
            RegistrationErrorListener::class.java, RegistrationErrorListener(this, client, authorizationRepository)
        )
        // Error 1002 of any request logs out.
        ServiceLocator.registerService(
            SessionErrorListener::class.java, SessionErrorListener(authorizationRepository, client, this)
        )
        // A dialog that got a message: loaded when it isn't stored yet, else its count goes up.
        ServiceLocator.registerService(
            DialogRefreshHandler::class.java,
            DialogRefreshHandler(
                client, ServiceLocator.getService(ProfileDao::class.java),
                ServiceLocator.getService(DialogDataRepository::class.java), balanceTracker,
                ServiceLocator.getService(DialogsSyncCounter::class.java)
            )
        )
        // Asks for the newest version on the first resume and then hourly.
        ServiceLocator.registerService(
            AppVersionChecker::class.java, AppVersionChecker(RepeatingTimers, client, timeTrackerStore, activityTracker)
        )
        // The clock offset to the server, now and hourly.
        ServiceLocator.registerService(
            ServerTimeSync::class.java, ServerTimeSync(this, timeTrackerStore, RepeatingTimers, client)
        )
        // Messages of the last day left unsent are sent again, now and whenever the network
        // comes back.
        ServiceLocator.registerService(
            ResendMessagesHandler::class.java,
            ResendMessagesHandler(
                ServiceLocator.getService(ConnectivityService::class.java), client,
                ServiceLocator.getService(MessageDao::class.java), balanceTracker
            )
        )
        // The reminders (alarms) to finish registration, add a photo and come back.
        ServiceLocator.registerService(
            RecommendationsHandler::class.java,
            RecommendationsHandler(
                this, sharedDataService, authorizationRepository,
                ServiceLocator.getService(RegistrationRepository::class.java),
                ServiceLocator.getService(ProfilesRepository::class.java), balanceTracker,
                ServiceLocator.getService(MetricaRepository::class.java)
            )
        )
        // A new support answer on a ticket reloads that ticket (and, while its chat is open, its
        // messages); an edited one reloads that message.
        ServiceLocator.registerService(
            SupportTicketMessagesHandler::class.java,
            SupportTicketMessagesHandler(
                activityTracker, ServiceLocator.getService(SupportRepository::class.java),
                ServiceLocator.getService(IndicatorsRepository::class.java), ServiceLocator.getService(EventBus::class.java)
            )
        )
        // The controller registered by registerServices, the one the call screens use.
        ServiceLocator.registerService(
            LeaveCallWhenLogoutHandler::class.java,
            LeaveCallWhenLogoutHandler(ServiceLocator.getService(WebRtcController::class.java), authorizationRepository)
        )
        // A message the other side edited is loaded again; a reaction reloads the open chat with
        // the user who reacted.
        ServiceLocator.registerService(
            EditMessageHandler::class.java,
            EditMessageHandler(
                ServiceLocator.getService(ChatRepository2::class.java), activityTracker, authorizationRepository,
                ServiceLocator.getService(EventBus::class.java)
            )
        )
        // A request refused for maintenance (error 3) shows the server's message over the screen.
        ServiceLocator.registerService(
            MaintenanceErrorListener::class.java, MaintenanceErrorListener(this, client, activityTracker)
        )
        // The server rotation follows the signed-in user's country.
        ServiceLocator.registerService(
            ServerRotationCountryHandler::class.java,
            ServerRotationCountryHandler(
                authorizationRepository, ServiceLocator.getService(ProfilesRepository::class.java), sharedDataService,
                ru.dalmenix.search2.client.api.ServerRotationCountry
            )
        )
        ServiceLocator.registerService(
            RateThisAppHandler::class.java,
            RateThisAppHandler(client, sharedDataService, authorizationRepository, activityTracker)
        )
        // The notifications of messages, events, guests, sympathies and reminders while no screen
        // is in front (in front, a message or ticket message only plays its sound).
        ServiceLocator.registerService(
            NotificationHandler::class.java,
            NotificationHandler(
                this, activityTracker, ServiceLocator.getService(NotificationsSettings::class.java),
                authorizationRepository, ServiceLocator.getService(ProfilesRepository::class.java),
                ServiceLocator.getService(RegistrationRepository::class.java),
                ServiceLocator.getService(account.TransitionManager::class.java), balanceTracker
            )
        )
        // Reports each screen that a push notification opened.
        registerActivityLifecycleCallbacks(PushOpenedTracker())
        // The store's handlers (the Google billing handler the VIP and refill screens look up).
        VendorUtils.registerHandlers(this)
    }

    /**
     * Builds the repositories from what MainApplication registered and registers each under its
     * own class. A subclass that replaces a service registers its own after calling super.
     */
    protected open fun registerServices() {
        val database: DatabaseManager = ServiceLocator.getService(DatabaseManager::class.java)
        val client: CoreTaborClient = ServiceLocator.getService(CoreTaborClient::class.java)
        val sharedDataService: SharedDataService = ServiceLocator.getService(SharedDataService::class.java)
        val signInFlags: SignInFlagInitializer = ServiceLocator.getService(SignInFlagInitializer::class.java)
        val profileDao: ProfileDao = ServiceLocator.getService(ProfileDao::class.java)
        val counterDao: CounterRepository = ServiceLocator.getService(CounterRepository::class.java)

        val profilesDao: ProfilesDao = ServiceLocator.getService(ProfilesDao::class.java)
        // MainApplication registers its friends store under the dao FriendsRepository class.
        val friendsDao: FriendsDao = ServiceLocator.getService(ru.dalmenix.search2.dao.FriendsRepository::class.java)
        val contactsRepository: ContactsRepository = ServiceLocator.getService(ContactsRepository::class.java)
        val dialogDataRepository: DialogDataRepository = ServiceLocator.getService(DialogDataRepository::class.java)
        val giftDao: GiftsRepository = ServiceLocator.getService(GiftsRepository::class.java)
        val feedsDataRepository: FeedsDataRepository = ServiceLocator.getService(FeedsDataRepository::class.java)
        val photoDataRepository: PhotoDataRepository = ServiceLocator.getService(PhotoDataRepository::class.java)
        val imageLoader: ImageLoader = ServiceLocator.getService(ImageLoader::class.java)
        val currentProfileProvider: CurrentProfileProvider = ServiceLocator.getService(CurrentProfileProvider::class.java)
        val legacyDatabase: ru.dalmenix.repositories.TaborDatabase =
            ServiceLocator.getService(ru.dalmenix.repositories.TaborDatabase::class.java)
        val legacyProfiles: ProfileDataRepository = ServiceLocator.getService(ProfileDataRepository::class.java)

        val timeTrackerStore = TimeTrackerStore(ConnectedStateTracker(database))
        val timerFactory = TimerFactory()
        // The older counters and friends stores keep their rows in the older database file.
        val legacyCounters = CountersRepository(legacyDatabase)
        val legacyFriendData = FriendDataRepository(legacyDatabase, legacyProfiles)
        val messageDataRepository = MessageDataRepository(database, currentProfileProvider)
        val pricesDao = PricesDao(database)
        val storeDao = StoreDao(database, sharedDataService)
        val authActivitiesDao = AuthActivitiesDao(sharedDataService)
        val fenbefenDao = FenbefenDao(sharedDataService)
        val servicesDao = ServicesDao()
        val statusCommentsDao = StatusCommentsRemover(database, profilesDao)
        val photoCommentsDao = PhotoCommentsDao(database, profileDao, photoDataRepository, sharedDataService)
        val stickersDao = StickerRepository(database)
        val callPermissionsDao = CallPermissionsDao(database, profileDao)
        val callHistoryDao = CallHistoryDao(database, profilesDao)

        // One instance shared by direct holders and later lookups.
        val authorizationRepository = AuthorizationRepository(client, sharedDataService, signInFlags)
        val registrationRepository = RegistrationRepository(client, sharedDataService, profileDao, signInFlags)
        // Registers itself for the activity callbacks of this application.
        val activityTracker = ActivityTracker(this)
        // The language is re-read whenever the app comes back to the foreground.
        activityTracker.resumedCountLiveData.observeForever {
            LanguageInfo.onSettingsChanged(activityTracker.previousResumeCount)
        }
        val indicatorsRepository = IndicatorsRepository(timeTrackerStore, client, counterDao)
        val metricaRepository = MetricaRepository(this, sharedDataService, client)

        // Voice messages are cached under the external cache; the path is passed on whether or not
        // the folder could be made.
        val voicesCacheDir = File(externalCacheDir, "voices/")
        if (!voicesCacheDir.exists()) {
            voicesCacheDir.mkdirs()
        }
        val voiceRepository = VoiceRepository(voicesCacheDir)
        // Built before the call repository, which takes it.
        val chatRepository2 = ChatRepository2(
            client, authorizationRepository, messageDataRepository, dialogDataRepository, voiceRepository,
            profilesDao, legacyCounters, legacyFriendData
        )
        // Built before ProfilesRepository, which takes it.
        val callRepository = CallRepository(
            client, profileDao, authorizationRepository, callPermissionsDao, callHistoryDao, chatRepository2
        )
        val profilesRepository = ProfilesRepository(
            timeTrackerStore, client, profileDao, friendsDao, counterDao, authorizationRepository, callRepository
        )
        val guestsRepository = GuestsRepository(client, counterDao, contactsRepository, profileDao)
        val friendsRepository = FriendsRepository(client, database, friendsDao, profileDao, counterDao, timeTrackerStore)
        val statusCommentsRepository =
            StatusCommentsRepository(timeTrackerStore, client, profileDao, statusCommentsDao, counterDao)
        val userGenderRepository = UserGenderRepository(this, client)
        val locationRepository = LocationRepository(client)
        // Built before StickersRepository and CloudsBillingRepository, which take it.
        val pricingRepository = PricingRepository(timeTrackerStore, client, pricesDao)
        val storeRepository = StoreRepository(client, profileDao, giftDao, storeDao)
        val fenbefenRepository = FenbefenRepository(client, profileDao, fenbefenDao, authorizationRepository, counterDao)
        val feedsRepository = FeedsRepository(client, feedsDataRepository)
        val postCommentaryRepository = PostCommentaryRepository(client, profileDao, feedsDataRepository, sharedDataService)
        val authActivitiesRepository = AuthActivitiesRepository(client, authActivitiesDao)
        val servicesRepository = ServicesRepository(
            client, profileDao, authorizationRepository, servicesDao, currentProfileProvider, sharedDataService
        )
        val photoRepository = PhotoRepository(
            timeTrackerStore, client, profileDao, photoDataRepository, photoCommentsDao, imageLoader
        )
        val stickersRepository = StickersRepository(
            client, pricingRepository, authorizationRepository, stickersDao, timeTrackerStore
        )
        val cloudsBillingRepository = CloudsBillingRepository(client, pricingRepository, profilesRepository)
        val callServiceAdapter = CallServiceAdapter(
            this, activityTracker, ServiceLocator.getService(TransitionManager::class.java)
        )
        // The older screens and NotificationsSettings read the shared data through the older store
        // class; it reads and writes the same default preferences as the program's store.
        val olderSharedData = org.quanotro.utils.SharedDataService(
            GsonBuilder().create(), PreferenceManager.getDefaultSharedPreferences(this)
        )
        val notificationsSettings = NotificationsSettings(this, olderSharedData)
        val eventBus = EventBus()
        val telecomAdapter = TelecomAdapter(this)
        // Built from the call adapters and repositories above, so it comes after all of them.
        val webRtcController = WebRtcController(
            eventBus, CallsRepository(client), authorizationRepository, profilesRepository,
            ServiceLocator.getService(ConnectivityService::class.java), telecomAdapter, PeerConnectionAdapter(this),
            MediaAdapter(this), callServiceAdapter, notificationsSettings, activityTracker
        )

        ServiceLocator.registerService(org.quanotro.utils.SharedDataService::class.java, olderSharedData)
        ServiceLocator.registerService(NotificationsSettings::class.java, notificationsSettings)
        // The same friends store, also under its base class, which the screens look it up by.
        ServiceLocator.registerService(FriendsDao::class.java, friendsDao)
        ServiceLocator.registerService(TimeTrackerStore::class.java, timeTrackerStore)
        ServiceLocator.registerService(TimerFactory::class.java, timerFactory)
        ServiceLocator.registerService(CountersRepository::class.java, legacyCounters)
        ServiceLocator.registerService(FriendDataRepository::class.java, legacyFriendData)
        ServiceLocator.registerService(AuthorizationRepository::class.java, authorizationRepository)
        ServiceLocator.registerService(RegistrationRepository::class.java, registrationRepository)
        ServiceLocator.registerService(
            PhoneVerificationRepository::class.java,
            PhoneVerificationRepository(client, ChangePhoneDao(sharedDataService), profileDao, authorizationRepository)
        )
        ServiceLocator.registerService(ActivityTracker::class.java, activityTracker)
        ServiceLocator.registerService(IndicatorsRepository::class.java, indicatorsRepository)
        ServiceLocator.registerService(BalanceTracker::class.java, BalanceTracker())
        ServiceLocator.registerService(MetricaRepository::class.java, metricaRepository)
        ServiceLocator.registerService(ScreenTracker::class.java, ScreenTracker(metricaRepository))
        ServiceLocator.registerService(ChatRepository2::class.java, chatRepository2)
        // Moves on each dialog that got a message; the dialog list reloads on it.
        ServiceLocator.registerService(DialogsSyncCounter::class.java, DialogsSyncCounter())
        ServiceLocator.registerService(CallRepository::class.java, callRepository)
        ServiceLocator.registerService(ProfilesRepository::class.java, profilesRepository)
        ServiceLocator.registerService(GuestsRepository::class.java, guestsRepository)
        ServiceLocator.registerService(FriendsRepository::class.java, friendsRepository)
        ServiceLocator.registerService(StatusCommentsRepository::class.java, statusCommentsRepository)
        ServiceLocator.registerService(UserGenderRepository::class.java, userGenderRepository)
        ServiceLocator.registerService(EventBus::class.java, eventBus)
        ServiceLocator.registerService(LocationRepository::class.java, locationRepository)
        ServiceLocator.registerService(PricingRepository::class.java, pricingRepository)
        ServiceLocator.registerService(StoreRepository::class.java, storeRepository)
        ServiceLocator.registerService(FenbefenRepository::class.java, fenbefenRepository)
        ServiceLocator.registerService(FeedsRepository::class.java, feedsRepository)
        ServiceLocator.registerService(FaqRepository::class.java, FaqRepository(client))
        ServiceLocator.registerService(TestsRepository::class.java, TestsRepository(client))
        ServiceLocator.registerService(BalancesRepository::class.java, BalancesRepository(client))
        ServiceLocator.registerService(AuthActivitiesRepository::class.java, authActivitiesRepository)
        ServiceLocator.registerService(ServicesRepository::class.java, servicesRepository)
        ServiceLocator.registerService(PostCommentaryRepository::class.java, postCommentaryRepository)
        ServiceLocator.registerService(PhotoRepository::class.java, photoRepository)
        ServiceLocator.registerService(AgreementRepository::class.java, AgreementRepository(client))
        ServiceLocator.registerService(StickersRepository::class.java, stickersRepository)
        ServiceLocator.registerService(AppVersionsRepository::class.java, AppVersionsRepository(client))
        ServiceLocator.registerService(CloudsBillingRepository::class.java, cloudsBillingRepository)
        ServiceLocator.registerService(TelecomAdapter::class.java, telecomAdapter)
        ServiceLocator.registerService(CallServiceAdapter::class.java, callServiceAdapter)
        ServiceLocator.registerService(WebRtcController::class.java, webRtcController)
        ServiceLocator.registerService(ProximitySensorAdapter::class.java, ProximitySensorAdapter(this))
        ServiceLocator.registerService(EventsPresenter::class.java, EventsPresenter())
        // The ads repository only; the ads SDK itself is not started here.
        ServiceLocator.registerService(NativeAdsRepository::class.java, NativeAdsRepository(applicationContext))
        ServiceLocator.registerService(SupportRepository::class.java, SupportRepository(client, counterDao, sharedDataService))
        // The remaining stores and services that screens look up by class.
        ServiceLocator.registerService(
            ru.dalmenix.search2.features.chat_appearance.ChatAppearanceRepository::class.java,
            ru.dalmenix.search2.features.chat_appearance.ChatAppearanceRepository(this)
        )
        ServiceLocator.registerService(ru.dalmenix.search.CoreTimerClient::class.java, ru.dalmenix.search.CoreTimerClient())
        ServiceLocator.registerService(
            ru.dalmenix.search.services.PaymentService::class.java, ru.dalmenix.search.services.PaymentService(client)
        )
        ServiceLocator.registerService(
            ru.dalmenix.search.services.ValidationService::class.java, ru.dalmenix.search.services.ValidationService(resources)
        )
        ServiceLocator.registerService(
            ru.dalmenix.search2.repositories.PhotoDetailsRepository::class.java,
            ru.dalmenix.search2.repositories.PhotoDetailsRepository(
                ru.dalmenix.search2.dao.PhotoInfoDao(database), photoDataRepository, profileDao, authorizationRepository, client
            )
        )
        ServiceLocator.registerService(
            ru.dalmenix.search2.repositories.PhotosRepository::class.java,
            ru.dalmenix.search2.repositories.PhotosRepository(
                timeTrackerStore, client, profileDao, photoDataRepository, photoCommentsDao, imageLoader
            )
        )
        ServiceLocator.registerService(
            ru.dalmenix.search2.repositories.RestorePasswordRepository::class.java,
            ru.dalmenix.search2.repositories.RestorePasswordRepository(client, sharedDataService)
        )
        ServiceLocator.registerService(
            ru.dalmenix.search2.repositories.SearchRepository::class.java,
            ru.dalmenix.search2.repositories.SearchRepository(client, currentProfileProvider, sharedDataService)
        )
        // Voice messages of the chat input, downloaded into the same cache folder.
        ServiceLocator.registerService(
            ru.dalmenix.search2.repositories.OpusFileStore::class.java,
            ru.dalmenix.search2.repositories.OpusFileStore(voicesCacheDir, httpClient)
        )
        // The older commands keep gifts, refill types and system events in the older database file.
        ServiceLocator.registerService(
            ru.dalmenix.repositories.GiftDataRepository::class.java, ru.dalmenix.repositories.GiftDataRepository(legacyDatabase)
        )
        ServiceLocator.registerService(
            ru.dalmenix.repositories.RefillTypeRepository::class.java,
            ru.dalmenix.repositories.RefillTypeRepository(legacyDatabase)
        )
        ServiceLocator.registerService(
            ru.dalmenix.repositories.SystemEventRepository::class.java,
            ru.dalmenix.repositories.SystemEventRepository(legacyDatabase)
        )
        // The stickers store the stickers repository keeps; the owner's gender orders its groups.
        ServiceLocator.registerService(StickerRepository::class.java, stickersDao)
        ServiceLocator.registerService(
            ProfileStateHolder::class.java, ProfileStateHolder(client, authorizationRepository, profileDao, pricesDao)
        )
        ServiceLocator.registerService(
            OfferHeartRepository::class.java, OfferHeartRepository(client, profileDao, authorizationRepository)
        )
        ServiceLocator.registerService(RateThisAppRepository::class.java, RateThisAppRepository(client, sharedDataService))
        // After the program's own services, so the store's services may look them up.
        VendorUtils.registerServices(this)
    }

    /**
     * Recreating a channel with an existing id updates only its name, so the sound and importance
     * set here apply only when the channel is first created.
     */
    fun createNotificationChannels() {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val soundAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()
        // Events and recommendations make a sound and show as heads-up.
        for ((id, name) in listOf(
            R.string.notification_channel_events_id to R.string.notification_events_channel_name,
            R.string.notification_channel_recommendations_id to R.string.notification_recommendations_channel_name
        )) {
            val channel = NotificationChannel(getString(id), getString(name), NotificationManager.IMPORTANCE_HIGH)
            channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), soundAttributes)
            notificationManager.createNotificationChannel(channel)
        }

        // The high voice channel stays prominent without sound, lights or vibration, and shows its
        // content on the lock screen.
        val voiceHigh = NotificationChannel(
            getString(R.string.notification_channel_voice_connection_id_high),
            getString(R.string.notification_voice_connection_channel_name_high),
            NotificationManager.IMPORTANCE_HIGH
        )
        voiceHigh.enableLights(false)
        voiceHigh.enableVibration(false)
        voiceHigh.setSound(null, null)
        voiceHigh.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        notificationManager.createNotificationChannel(voiceHigh)

        // IMPORTANCE_NONE: what is posted here is not shown.
        val voiceLow = NotificationChannel(
            getString(R.string.notification_channel_voice_connection_id_low),
            getString(R.string.notification_voice_connection_channel_name_low),
            NotificationManager.IMPORTANCE_NONE
        )
        voiceLow.setSound(null, null)
        notificationManager.createNotificationChannel(voiceLow)
    }
}
