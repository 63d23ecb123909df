package app.links

import analytics.ScreenTracker
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.media.RingtoneManager
import app.dispatch.BalanceTracker
import mint.dating.R
import org.quanotro.utils.ServiceLocator
import ru.dalmenix.search2.TaborComponentsThemeController
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.dao.ChangePhoneDao
import ru.dalmenix.search2.dao.ConnectedStateTracker
import ru.dalmenix.search2.dao.CounterRepository
import ru.dalmenix.search2.dao.DatabaseManager
import ru.dalmenix.search2.dao.ProfileDao
import ru.dalmenix.search2.repositories.ActivityTracker
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.IndicatorsRepository
import ru.dalmenix.search2.repositories.PhoneVerificationRepository
import ru.dalmenix.search2.repositories.RegistrationRepository
import ru.dalmenix.search2.repositories.SignInFlagInitializer
import ru.dalmenix.search2.utils.LanguageInfo
import ru.dalmenix.search2.utils.MetricaRepository
import ru.dalmenix.search2.utils.utils.SharedDataService

/**
 * The second stage of the start. After MainApplication has built the clients, the database and
 * its daos, this creates the notification channels and builds and registers the repositories
 * that the screens look up. Services are built before anything that looks them up, so
 * registerServices runs last.
 */
open class MainApplication2 : MainApplication() {

    override fun initialize() {
        super.initialize()
        TaborComponentsThemeController.init(this)
        createNotificationChannels()
        registerServices()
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

        val timeTrackerStore = TimeTrackerStore(ConnectedStateTracker(database))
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

        ServiceLocator.registerService(TimeTrackerStore::class.java, timeTrackerStore)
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
