/*
 * Keeps notification settings in step with the current profile. run collects the owner flow with
 * collectLatest, so each new profile restarts the applier and cancels any unfinished earlier run.
 * For each profile, the applier records the user id and loads the stored settings, or migrates
 * them from the legacy JSON bytes. When no settings exist for that user, it fills in defaults
 * chosen by gender and age. All state lives in the shared NotificationsSettings object, and save
 * persists it after each group of changes.
 */
package ru.dalmenix.search2.repositories

import android.media.RingtoneManager
import android.net.Uri
import android.util.Log
import kotlinx.coroutines.flow.collectLatest
import org.joda.time.LocalTime
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.utils.utils.SharedDataService
import org.quanotro.utils.safejson.SafeJsonObject

private const val TAG = "NotificationsSettings"

private class NotificationsSettingsInit(private val owner: NotificationsSettingsFlow, private val settings: NotificationsSettings) {

    /**
     * Suspends for as long as collection goes on, and one applier instance is reused for every
     * emitted profile.
     */
    suspend fun run() {
        val applier = UserSettingsApplier(settings)
        owner.collectLatest { profile -> applier(profile) }
    }

    /**
     * Has no state of its own; every change goes into the shared settings object passed in.
     */
    private class UserSettingsApplier(private val settings: NotificationsSettings) {
        suspend operator fun invoke(profile: ProfileData) {
            val context = settings.context
            Log.d(TAG, "User id has been changed to ${profile.id}")
            this.settings.userId = profile.id
            val sharedData: SharedDataService = settings.sharedData
            // Stored StoreData takes precedence, and the legacy bytes are read only when it is
            // absent.
            if (sharedData.hasData(NotificationsSettings.StoreData::class.java)) {
                settings.storeData = sharedData.loadData(NotificationsSettings.StoreData::class.java)
            } else if (sharedData.hasBytes(NotificationsSettings::class.java.name)) {
                // Migrate settings kept in the old JSON format
                val bytes = sharedData.loadBytes(NotificationsSettings::class.java.name)
                val jsonObj = SafeJsonObject(bytes)
                val subJsonMap = HashMap<Boolean, SafeJsonObject>()
                // false maps to the legacy "in_active" object and true to "active", matching
                // Mode.Inactive and Mode.Active below.
                subJsonMap[false] = jsonObj.getJsonObject("in_active")
                subJsonMap[true] = jsonObj.getJsonObject("active")
                for (active in arrayOf(false, true)) {
                    val subJson = subJsonMap[active]!!
                    // Legacy times are kept as milliseconds of the day; for example, 3600000
                    // becomes 01:00.
                    val start = LocalTime.fromMillisOfDay(subJson.getInteger("start_time").toLong())
                    val stop = LocalTime.fromMillisOfDay(subJson.getInteger("stop_time").toLong())
                    // The closed range start..stop becomes that mode's time window.
                    val timeRanges = start..stop
                    this.settings.modes[if (active) NotificationsSettings.Mode.Active else NotificationsSettings.Mode.Inactive] = timeRanges
                    settings.save()
                    for (type in NotificationsSettings.NotificationType.values()) {
                        // A flag or sound is read only when its key exists, so types missing from
                        // the legacy JSON keep their current values; the sound key is the type
                        // name plus "_sound", e.g. "Message_sound".
                        if (subJson.hasName(type.name))
                            this.settings.setEnabled(type, subJson.getBoolean(type.name), active)
                        if (subJson.hasName(type.name + "_sound")) {
                            this.settings.sounds[type] = Uri.parse(subJson.getString(type.name + "_sound"))
                            settings.save()
                        }
                    }
                }
                // Removing the legacy bytes keeps later profiles from entering this migration
                // branch again.
                sharedData.clearBytes(NotificationsSettings::class.java.name)
                settings.save()
            }
            // Defaults apply for id 0, or when storeData has no entry keyed by the id as a string;
            // for example, id 42 is looked up as "42".
            if (profile.id == 0L || !this.settings.storeData.settingsData.containsKey(profile.id.toString())) {
                Log.d(TAG, "No settings for user with id " + profile.id)
                var profileInfo = profile.profileInfo
                // A fresh profile load is tried only when userCounter counts exactly one and the
                // gender is unknown. Any exception is printed and the original profileInfo is
                // kept, so the unauthorized defaults below may still apply.
                if (settings.userCounter.count() == 1 && profileInfo.gender == Gender.Unknown) {
                    Log.d(TAG, "User with id " + profile.id + " has no gender")
                    try {
                        profileInfo = settings.profilesRepository.loadProfile(profile.id, false, false, true, true).profileInfo
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                val gender = profileInfo.gender
                // A known gender gets gender-specific defaults; Unknown falls through to the else
                // branch.
                if (gender != Gender.Unknown) {
                    Log.d(TAG, "Default settings will be set to user with id " + profile.id + " " + gender + " " + profileInfo.age + " age")
                    // Both modes span the whole day, 00:00:00 to 23:59:59.
                    this.settings.modes[NotificationsSettings.Mode.Inactive] = LocalTime(0, 0, 0)..LocalTime(23, 59, 59)
                    this.settings.modes[NotificationsSettings.Mode.Active] = LocalTime(0, 0, 0)..LocalTime(23, 59, 59)
                    // Every type starts disabled in both modes with the system default
                    // notification sound, so the branches below only switch flags on.
                    for (type in NotificationsSettings.NotificationType.values()) {
                        this.settings.enabledMap[Pair(type, NotificationsSettings.Mode.Inactive)] = false
                        this.settings.enabledMap[Pair(type, NotificationsSettings.Mode.Active)] = false
                        this.settings.sounds[type] = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    }
                    // Male: Message, System, Sympathy, Guest and Event are enabled in Inactive
                    // mode only.
                    if (gender == Gender.Male) {
                        this.settings.enabledMap[Pair(NotificationsSettings.NotificationType.Message, NotificationsSettings.Mode.Inactive)] = true
                        this.settings.enabledMap[Pair(NotificationsSettings.NotificationType.System, NotificationsSettings.Mode.Inactive)] = true
                        this.settings.enabledMap[Pair(NotificationsSettings.NotificationType.Sympathy, NotificationsSettings.Mode.Inactive)] = true
                        this.settings.enabledMap[Pair(NotificationsSettings.NotificationType.Guest, NotificationsSettings.Mode.Inactive)] = true
                        this.settings.enabledMap[Pair(NotificationsSettings.NotificationType.Event, NotificationsSettings.Mode.Inactive)] = true
                    } else if (gender == Gender.Female) {
                        // Female: Message, Sympathy and System are on in Active mode, Message and
                        // System in Inactive mode, and further Inactive types unlock with age.
                        this.settings.enabledMap[Pair(NotificationsSettings.NotificationType.Message, NotificationsSettings.Mode.Active)] = true
                        this.settings.enabledMap[Pair(NotificationsSettings.NotificationType.Sympathy, NotificationsSettings.Mode.Active)] = true
                        this.settings.enabledMap[Pair(NotificationsSettings.NotificationType.System, NotificationsSettings.Mode.Active)] = true

                        this.settings.enabledMap[Pair(NotificationsSettings.NotificationType.Message, NotificationsSettings.Mode.Inactive)] = true
                        this.settings.enabledMap[Pair(NotificationsSettings.NotificationType.System, NotificationsSettings.Mode.Inactive)] = true

                        // The age thresholds stack: at 35 Sympathy is added in Inactive mode, and
                        // at 45 Guest and Event are added too. So age 50 gets all three, while age
                        // 30 gets none of them.
                        if (profileInfo.age >= 35)
                            this.settings.enabledMap[Pair(NotificationsSettings.NotificationType.Sympathy, NotificationsSettings.Mode.Inactive)] = true
                        if (profileInfo.age >= 45) {
                            this.settings.enabledMap[Pair(NotificationsSettings.NotificationType.Guest, NotificationsSettings.Mode.Inactive)] = true
                            this.settings.enabledMap[Pair(NotificationsSettings.NotificationType.Event, NotificationsSettings.Mode.Inactive)] = true
                        }
                    }
                    // Calls is enabled in both modes for either known gender.
                    this.settings.enabledMap[Pair(NotificationsSettings.NotificationType.Calls, NotificationsSettings.Mode.Active)] = true
                    this.settings.enabledMap[Pair(NotificationsSettings.NotificationType.Calls, NotificationsSettings.Mode.Inactive)] = true

                    // Only Message gets the app's bundled income_message_global sound, replacing
                    // the default set in the loop.
                    this.settings.sounds[NotificationsSettings.NotificationType.Message] = Uri.parse("android.resource://" + context.packageName + "/raw/income_message_global")
                    settings.save()
                } else {
                    // Unknown gender gets the same all-day windows and disabled flags, with only
                    // Message enabled in both modes and given the bundled sound.
                    Log.d(TAG, "Default settings will be set to unauthorized user")
                    this.settings.modes[NotificationsSettings.Mode.Inactive] = LocalTime(0, 0, 0)..LocalTime(23, 59, 59)
                    this.settings.modes[NotificationsSettings.Mode.Active] = LocalTime(0, 0, 0)..LocalTime(23, 59, 59)
                    for (type in NotificationsSettings.NotificationType.values()) {
                        this.settings.enabledMap[Pair(type, NotificationsSettings.Mode.Inactive)] = false
                        this.settings.enabledMap[Pair(type, NotificationsSettings.Mode.Active)] = false
                        this.settings.sounds[type] = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    }
                    this.settings.enabledMap[Pair(NotificationsSettings.NotificationType.Message, NotificationsSettings.Mode.Inactive)] = true
                    this.settings.enabledMap[Pair(NotificationsSettings.NotificationType.Message, NotificationsSettings.Mode.Active)] = true

                    this.settings.sounds[NotificationsSettings.NotificationType.Message] = Uri.parse("android.resource://" + context.packageName + "/raw/income_message_global")
                    settings.save()
                }
            }
        }
    }
}
