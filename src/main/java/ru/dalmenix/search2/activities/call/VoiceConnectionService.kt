/*
 * Runs a foreground service that keeps a notification up so the user can reopen CallActivity for
 * one user id. onStartCommand requires USER_ID_EXTRA in the start intent, reads it as a Long and
 * hands it to createNotification. createNotification builds a notification whose tap launches
 * CallActivity with the same extra. startForeground then shows that notification under the fixed
 * id R.id.voiceConnectionNotification.
 */
package ru.dalmenix.search2.activities.call

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Intent

import androidx.core.app.NotificationCompat

import mint.dating.R

/**
 * Сервис для показа нотификации, которая позволяет вернуться к звонку из любого места в приложении.
 */
class VoiceConnectionService : Service() {
    //----------------------------------------------------------------------------------------------
    // Service
    //----------------------------------------------------------------------------------------------
    override fun onBind(intent: Intent?) = null

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // The presence check comes first because getLongExtra quietly returns the default 0 for a
        // missing key. A start intent without the id therefore fails with IllegalArgumentException
        // rather than opening a call for user 0.
        if (!intent.hasExtra(USER_ID_EXTRA)) {
            throw IllegalArgumentException("require user id")
        }
        val userId = intent.getLongExtra(USER_ID_EXTRA, 0)
        // Each start uses the same notification id, so a later start with another user id replaces
        // the shown notification instead of adding a second one.
        startForeground(R.id.voiceConnectionNotification, createNotification(userId))
        // With START_NOT_STICKY, a service killed by the system is not recreated until someone
        // starts it again with a fresh intent.
        return START_NOT_STICKY
    }

    //----------------------------------------------------------------------------------------------
    //
    //----------------------------------------------------------------------------------------------
    private fun createNotification(userId: Long): Notification {
        val intent = Intent(this, CallActivity::class.java).apply {
            putExtra(USER_ID_EXTRA, userId)
        }
        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with request code 0 for this
        // activity, so the tap carries the latest user id. FLAG_IMMUTABLE stops the holder from
        // changing its extras.
        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Tapping opens the call and, through setAutoCancel, dismisses the notification;
        // setSound(null) keeps it silent.
        val builder = NotificationCompat.Builder(this, getString(R.string.notification_channel_voice_connection_id))
            .setSmallIcon(R.drawable.ic_call_24)
            .setContentTitle("Voice...")
            .setContentText("Voice...")
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setSound(null)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
        // Priority only affects devices without notification channels; elsewhere the channel's
        // importance decides.
        builder.priority = NotificationCompat.PRIORITY_LOW
        return builder.build()
    }

    //----------------------------------------------------------------------------------------------
    //
    //----------------------------------------------------------------------------------------------
    companion object {
        /**
         * The same key is used for the service's start intent and for the CallActivity intent.
         */
        const val USER_ID_EXTRA = "USER_ID_EXTRA"
    }
}
