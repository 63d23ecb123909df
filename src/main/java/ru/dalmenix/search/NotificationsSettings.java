/*
 * Holds notification settings that are kept separately for when the application is active and when
 * it is not. Each state has a time-of-day window and an on/off switch per category; each category
 * also has one sound, shared by both states. The constructor fills in defaults and then calls
 * restore, which overlays the JSON saved in the shared data service. Every setter calls store,
 * which rewrites the whole JSON document under the class name.
 */
package ru.dalmenix.search;

import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.util.Pair;

import java.util.HashMap;

import org.joda.time.LocalTime;
import org.quanotro.Range;
import org.quanotro.utils.SharedDataService;
import org.quanotro.utils.safejson.SafeJsonObject;

public class NotificationsSettings {
    public enum SettingType {
        Message,
        Guest,
        Sympathy,
        Event,
        System,
        Calls
    }

    /**
     * Keyed by the application-active flag; only the keys true and false are used.
     */
    private final HashMap<Boolean, Range<LocalTime>> applicationActiveTimeRangeHash = new HashMap<>();
    /**
     * Keyed by category plus active flag. Lookups build a new Pair each time, which works because
     * androidx Pair compares its members with equals.
     */
    private final HashMap<Pair<SettingType, Boolean>, Boolean> isNotificationEnabledHash = new HashMap<>();
    /**
     * Sounds are per category only and are shared by both active states.
     */
    private final HashMap<SettingType, Uri> eventSoundUriHash = new HashMap<>();
    private final SharedDataService sharedDataService;

    public NotificationsSettings(Context context, SharedDataService sharedDataService) {
        this.sharedDataService = sharedDataService;

        // Default settings
        applicationActiveTimeRangeHash.put(false, new Range<>(new LocalTime(0, 0), new LocalTime(23, 59, 59)));
        applicationActiveTimeRangeHash.put(true, new Range<>(new LocalTime(0, 0), new LocalTime(23, 59, 59)));

        // Every category starts disabled in both states with the system default notification
        // sound; the lines below then enable Message, Sympathy and System in both states.
        for (SettingType settingType : SettingType.values()) {
            isNotificationEnabledHash.put(new Pair<>(settingType, false), false);
            isNotificationEnabledHash.put(new Pair<>(settingType, true), false);
            eventSoundUriHash.put(settingType, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }

        isNotificationEnabledHash.put(new Pair<>(SettingType.Message, true), true);
        isNotificationEnabledHash.put(new Pair<>(SettingType.Sympathy, true), true);
        isNotificationEnabledHash.put(new Pair<>(SettingType.System, true), true);
        isNotificationEnabledHash.put(new Pair<>(SettingType.Message, false), true);
        isNotificationEnabledHash.put(new Pair<>(SettingType.Sympathy, false), true);
        isNotificationEnabledHash.put(new Pair<>(SettingType.System, false), true);

        // Message gets a sound bundled in the app's raw resources instead of the default.
        eventSoundUriHash.put(SettingType.Message, Uri.parse("android.resource://" + context.getPackageName() + "/raw/income_message_global"));

        // Runs last so that saved values replace the defaults. It goes through the setters, so
        // each restored value also triggers store.
        restore();
    }

    public Range<LocalTime> getTimeRange(boolean isApplicationActive) {
        Range<LocalTime> range = applicationActiveTimeRangeHash.get(isApplicationActive);

        // Null only if the key was never set or a null range was stored; the fallback is the whole
        // day, 00:00 to 23:59:59.
        if (range == null) {
            range = new Range<>(new LocalTime(0, 0), new LocalTime(23, 59, 59));
        }

        return new Range<>(range.getLower(), range.getUpper());
    }

    public void setTimeRange(Range<LocalTime> range, boolean isApplicationActive) {
        applicationActiveTimeRangeHash.put(isApplicationActive, range);
        store();
    }

    public boolean isNotificationEnabled(SettingType settingType, boolean isApplicationActive) {
        Boolean isNotificationEnabled = isNotificationEnabledHash.get(new Pair<>(settingType, isApplicationActive));
        // A missing entry counts as enabled, although the constructor fills every pair.
        return isNotificationEnabled == null ? true : isNotificationEnabled;
    }

    public void setNotificationEnabled(SettingType settingType, boolean value, boolean isApplicationActive) {
        isNotificationEnabledHash.put(new Pair<>(settingType, isApplicationActive), value);
        store();
    }

    public boolean isNotificationEnabled(SettingType settingType, boolean isApplicationActive, LocalTime time) {
        // The window is checked first: outside it the result is false whatever the switch says.
        if (!getTimeRange(isApplicationActive).contains(time)) {
            return false;
        }

        return isNotificationEnabled(settingType, isApplicationActive);
    }

    public Uri getNotificationSound(SettingType settingsType) {
        Uri uri = eventSoundUriHash.get(settingsType);
        return uri == null ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) : uri;
    }

    public void setNotificationSound(SettingType settingsType, Uri soundUri) {
        eventSoundUriHash.put(settingsType, soundUri);
        store();
    }

    public void store() {
        HashMap<Boolean, SafeJsonObject> settingsJsonHash = new HashMap<>();
        settingsJsonHash.put(false, new SafeJsonObject());
        settingsJsonHash.put(true, new SafeJsonObject());

        // Index 0 writes the inactive block and index 1 writes the active block.
        for (int index = 0; index <= 1; index++) {
            boolean isApplicationActive = index != 0;
            SafeJsonObject jsonObject = settingsJsonHash.get(isApplicationActive);

            // Times are saved as milliseconds since midnight, so 23:59:59 becomes 86399000.
            jsonObject.setInteger("start_time", getTimeRange(isApplicationActive).getLower().getMillisOfDay());
            jsonObject.setInteger("stop_time", getTimeRange(isApplicationActive).getUpper().getMillisOfDay());

            for (SettingType settingType : SettingType.values()) {
                // Keys are the enum constant names, such as "Message" and "Message_sound". The
                // shared sound is written into both blocks.
                jsonObject.setBoolean(settingType.name(), isNotificationEnabled(settingType, isApplicationActive));
                jsonObject.setString(settingType.name() + "_sound", getNotificationSound(settingType).toString());
            }
        }

        SafeJsonObject mainObject = new SafeJsonObject();
        mainObject.setObject("in_active", settingsJsonHash.get(false));
        mainObject.setObject("active", settingsJsonHash.get(true));

        byte[] data = mainObject.toBytes();
        // Saved under the fully qualified class name, which restore reads back.
        sharedDataService.saveBytes(getClass().getName(), data);
    }

    public void restore() {
        // Nothing has been saved yet, so the constructor defaults stay.
        if (!sharedDataService.hasBytes(getClass().getName())) {
            return;
        }

        byte[] data = sharedDataService.loadBytes(getClass().getName());
        SafeJsonObject mainJsonObject = new SafeJsonObject(data);

        HashMap<Boolean, SafeJsonObject> settingsJsonHash = new HashMap<>();
        settingsJsonHash.put(false, mainJsonObject.getJsonObject("in_active"));
        settingsJsonHash.put(true, mainJsonObject.getJsonObject("active"));

        for (int index = 0; index <= 1; index++) {
            boolean isApplicationActive = index != 0;
            SafeJsonObject jsonObject = settingsJsonHash.get(isApplicationActive);

            // Start and stop times are read without a presence check, unlike the per-category keys
            // below.
            setTimeRange(new Range<LocalTime>(
                    LocalTime.fromMillisOfDay(jsonObject.getInteger("start_time")),
                    LocalTime.fromMillisOfDay(jsonObject.getInteger("stop_time"))
            ), isApplicationActive);

            for (SettingType settingType : SettingType.values()) {
                // A category with no saved entry keeps its current value.
                if (jsonObject.hasName(settingType.name())) {
                    setNotificationEnabled(settingType, jsonObject.getBoolean(settingType.name()), isApplicationActive);
                }

                if (jsonObject.hasName(settingType.name() + "_sound")) {
                    // The sound is read from both blocks; the active block is handled second, so
                    // its value wins.
                    setNotificationSound(settingType, Uri.parse(jsonObject.getString(settingType.name() + "_sound")));
                }
            }
        }
    }
}
