/*
 * Handles the message sound dialog. Option 0 picks the app's bundled sound and any other option
 * the system default notification sound. The choice is saved in the notification settings, the
 * label is updated, and the sound is played as a preview.
 */
package app.settings

import android.content.DialogInterface
import android.media.RingtoneManager
import android.net.Uri
import android.widget.TextView
import mint.dating.R
import ru.dalmenix.search.NotificationsSettings
/**
 * Слушатель для выбора звука сообщений
 */
class NotificationSoundClickListener
/**
 * @param fragment фрагмент, в котором нужно выбрать звук
 */(val fragment: NotificationsSettingsFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Does nothing once the fragment's view is gone, since the label lives in that view.
        if (fragment.view != null) {
            val tvSound = fragment.view!!.findViewById<TextView>(R.id.sound_text)
            val resourceUri: Uri
            if (which == 0) {
                resourceUri =
                    Uri.parse("android.resource://" + fragment.context!!.packageName + "/raw/income_message_global")
            } else {
                resourceUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            }
            val notificationsSettings = fragment.notificationsSettings
            // Stored at once.
            notificationsSettings.setNotificationSound(NotificationsSettings.SettingType.Message, resourceUri)
            // The label is chosen by comparing against the default URI rather than by which, so
            // any non-default URI shows the special text.
            if (resourceUri != RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)) {
                tvSound.setText(R.string.settings_notifications_sound_special)
            } else {
                tvSound.setText(R.string.settings_notifications_sound_default)
            }
            val sound =
                RingtoneManager.getRingtone(fragment.context, resourceUri)
            // getRingtone can return null when the URI cannot be played, and playback is skipped
            // then.
            sound?.play()
        }
    }
}
