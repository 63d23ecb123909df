/*
 * Keeps a foreground call notification in sync with the WebRTC call. onStartCommand picks a
 * channel, priority and foreground-service type from the intent extras and shows the notification
 * once. On the first start it also launches coroutines that rebuild the notification whenever the
 * profile name, avatar bitmap or call status changes. The profileName and avatarBitmap fields are
 * written by those coroutines and read by showCallNotification. Every rebuild calls
 * startForeground with the same notification id, so the posted notification is replaced rather
 * than duplicated.
 */
package ru.dalmenix.search2.activities.call

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.os.Build
import android.os.IBinder
import android.text.format.DateUtils
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.app.ServiceCompat
import androidx.core.graphics.drawable.IconCompat
import app.links.BitmapResumeTarget
import app.links.ServiceDelegate
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import mint.dating.R
import ru.dalmenix.search2.client.image_loader.ImageLoader
import ru.dalmenix.search2.repositories.ProfilesRepository

class WebRtcCallService : Service() {
    /**
     * Collectors run on the main dispatcher, so field writes and notification rebuilds happen one
     * at a time. The scope is cancelled in onDestroy.
     */
    private val scope = MainScope()

    private val webRtcControllerProvider = ServiceDelegate(WebRtcController::class.java)
    private val webRtcController by webRtcControllerProvider
    private val profilesRepositoryProvider = ServiceDelegate(ProfilesRepository::class.java)
    private val profilesRepository by profilesRepositoryProvider
    private val imageLoaderProvider = ServiceDelegate(ImageLoader::class.java)
    private val imageLoader by imageLoaderProvider

    /**
     * Guards against launching duplicate collectors on repeated starts. The collectors capture the
     * channel, priority and foreground type of the first start, so later starts only change the
     * single immediate rebuild.
     */
    private var collecting = false
    /**
     * Both fields are null until the profile flows emit. Until then the notification shows "..."
     * and no icon.
     */
    private var profileName: String? = null
    private var avatarBitmap: Bitmap? = null

    @SuppressLint("MissingPermission")
    private fun showCallNotification(
        callUiState: WebRtcController.CallStatus,
        channelId: String,
        priority: Int,
        foregroundType: Int
    ) {
        // May be null, in which case every intent carries 0L as the profile id.
        val profileId = webRtcController.profileId

        val intent = Intent(this, WebRTCCallActivity::class.java).apply {
            putExtra("PROFILE_ID_EXTRA", profileId ?: 0L)
        }
        val contentPendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Same request code, component and action as contentPendingIntent, so the system resolves
        // both to one PendingIntent; extras are refreshed by FLAG_UPDATE_CURRENT.
        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // The action differs from the plain intent, so this gets a separate PendingIntent even
        // with request code 0.
        val answerIntent = Intent(this, WebRTCCallActivity::class.java).apply {
            action = "ANSWER_ACTION"
            putExtra("PROFILE_ID_EXTRA", profileId ?: 0L)
            putExtra("ANSWER_ON_CREATE_EXTRA", true)
        }
        val answerPendingIntent = PendingIntent.getActivity(
            this, 0, answerIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // setPackage limits delivery to receivers inside this app.
        val leaveIntent = Intent("ru.dalmenix.search2.activities.call.ACTION_LEAVE").apply {
            setPackage(packageName)
        }
        val leaveCallIntent = PendingIntent.getBroadcast(
            this, 0, leaveIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Elapsed whole seconds since the call started. For example, a start 125000 ms ago gives
        // 125, which formatElapsedTime renders as "2:05".
        val secDiff =
            (System.currentTimeMillis() - webRtcController.callStartedTime.value) / 1000

        var time = ""
        val callTimeText = DateUtils.formatElapsedTime(secDiff)
        // Any status not listed here leaves the title as an empty string.
        when (callUiState) {
            WebRtcController.CallStatus.OutgoingCalling -> {
                time = getString(R.string.web_rtc_call_outgoing)
            }

            WebRtcController.CallStatus.IncomeCalling -> {
                time = getString(R.string.web_rtc_call_income)
            }

            WebRtcController.CallStatus.Connecting -> {
                time = getString(R.string.web_rtc_call_connecting)
            }

            WebRtcController.CallStatus.Connected -> {
                time =
                    getString(R.string.web_rtc_call_connected, callTimeText)
            }

            else -> Unit
        }
        val builder = NotificationCompat.Builder(this, channelId)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setOngoing(true)
            .setContentTitle(time)
            .setVibrate(longArrayOf(0))
            .setSmallIcon(R.drawable.ic_call_24) // set icon
            .setCategory(Notification.CATEGORY_CALL)
            .setShowWhen(false)
            .setPriority(priority)
            .setFullScreenIntent(pendingIntent, true)
            .setOnlyAlertOnce(true)


        // Tapping the notification opens the call screen only while the call is active.
        if (callUiState.isActive) {
            builder.setContentIntent(contentPendingIntent)
        } else {
            builder.setContentIntent(null)
        }

        // Asks the system to show the foreground notification at once instead of deferring it.
        builder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
        Log.d("WebRtcCallService", "show notification $callUiState")

        // A null or blank name falls back to "...".
        val finalProfileName = profileName.orEmpty().ifBlank {
            null
        } ?: "..."
        val avatar = avatarBitmap
        val icon: IconCompat? = if (avatar != null) {
            IconCompat.createWithBitmap(avatar)
        } else null
        // setStyle replaces the decorated style set above. Incoming calls get decline and answer
        // actions, other active calls get a hang-up action, and any remaining status keeps the
        // decorated style.
        if (callUiState == WebRtcController.CallStatus.IncomeCalling) {
            val caller =
                Person.Builder().setName(finalProfileName).setIcon(icon)
                    .setImportant(true).build()

            builder.setStyle(
                NotificationCompat.CallStyle.forIncomingCall(
                    caller, leaveCallIntent, answerPendingIntent
                )
            )
        } else if (callUiState.isActive) {
            val caller =
                Person.Builder().setName(finalProfileName).setIcon(icon)
                    .setImportant(true).build()

            builder.setStyle(
                NotificationCompat.CallStyle.forOngoingCall(
                    caller, leaveCallIntent
                )
            )
        }
        val notification = builder.build()
        // Called on every rebuild; reusing the id updates the existing foreground notification.
        ServiceCompat.startForeground(
            this,
            R.id.notification_call,
            notification,
            foregroundType
        )
    }

    /**
     * Started only, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Set on creation and cleared on destruction, so the flag reflects whether an instance
        // exists in this process.
        isRunning = true
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("WebRtcCallService", "onDestroy")
        scope.cancel()
        isRunning = false
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or missing extras default both flags to false, which selects the low
        // channel and no microphone type.
        val isHigh: Boolean = intent?.getBooleanExtra("HIGH_ARG", false) ?: false
        val hasMic: Boolean = intent?.getBooleanExtra("MIC_ARG", false) ?: false
        Log.d(
            "WebRtcCallService",
            "onStartCommand $flags, isHigh = $isHigh, hasMic = $hasMic"
        )
        val channelId = if (isHigh) {
            getString(R.string.notification_channel_voice_connection_id_high)
        } else {
            getString(R.string.notification_channel_voice_connection_id_low)
        }
        val priority = if (isHigh) {
            NotificationCompat.PRIORITY_HIGH
        } else {
            NotificationCompat.PRIORITY_LOW
        }

        // Below API 30 the type stays 0. From API 30 it is special use, with the microphone type
        // OR'd in when requested.
        var foregroundType = 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            foregroundType =
                ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
            if (hasMic) foregroundType =
                foregroundType or ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
        }
        // Shown immediately on every start so the service enters the foreground right after being
        // started.
        showCallNotification(
            webRtcController.callStatus.value, channelId, priority, foregroundType
        )

        if (!collecting) {
            Log.d("WebRtcCallService", "launch callStatus collection")
            collecting = true
            // Asks the repository to fetch the profile. collectLatest cancels an in-flight fetch
            // when the profile id changes.
            scope.launch {
                webRtcController.profileIdFlow
                    .filterNotNull()
                    .collectLatest { profileId ->
                        profilesRepository.fetchProfile(profileId, true, false, false)
                    }
            }
            // flatMapLatest drops the previous profile's observation when the id changes. Every
            // emission updates the name and rebuilds the notification.
            scope.launch {
                webRtcController.profileIdFlow
                    .filterNotNull()
                    .flatMapLatest { profileId ->
                        profilesRepository.observeProfile(profileId)
                    }
                    .collectLatest { profile ->
                        profileName = profile.profileInfo.name
                        showCallNotification(
                            webRtcController.callStatus.value,
                            channelId,
                            priority,
                            foregroundType
                        )
                    }
            }
            scope.launch {
                webRtcController.profileIdFlow.filterNotNull().flatMapLatest { profileId ->
                    profilesRepository.observeProfile(profileId)
                }.collectLatest { profile ->
                    val loader = imageLoader
                    val avatarUrl = profile.profileInfo.avatar.toSmall()
                    // Bridges the callback-based loader into a suspend call. A blank URL resumes
                    // with null at once, so the notification is rebuilt without an icon.
                    val bitmap = suspendCoroutine<Bitmap?> { continuation ->
                        if (avatarUrl.isBlank()) {
                            continuation.resume(null)
                        } else {
                            loader.loadImageToTarget(BitmapResumeTarget(continuation), avatarUrl)
                        }
                    }
                    // Stored before rebuilding so showCallNotification picks up the new icon.
                    avatarBitmap = bitmap
                    showCallNotification(
                        webRtcController.callStatus.value,
                        channelId,
                        priority,
                        foregroundType
                    )
                }
            }
            scope.launch {
                // Checks the flow's current value rather than the emitted one. The notification is
                // rebuilt only while the call is active, and inactive statuses leave the last
                // notification in place.
                webRtcController.callStatus.collectLatest { callUiState ->
                    if (webRtcController.callStatus.value.isActive) {
                        showCallNotification(callUiState, channelId, priority, foregroundType)
                    }
                }
            }
        } else {
            Log.d("WebRtcCallService", "service already started")
        }
        // After the process is killed, the system does not recreate the service unless there are
        // pending starts.
        return START_NOT_STICKY
    }

    companion object {
        /**
         * Process-wide flag maintained by onCreate and onDestroy.
         */
        var isRunning = false
    }
}
