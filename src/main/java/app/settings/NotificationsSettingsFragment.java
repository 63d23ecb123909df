/*
 * Shows notification preferences for one of two modes, chosen by the IS_ACTIVE_ARG argument, and
 * reads every shown value from NotificationsSettings. onCreate reads the mode and registers the
 * time range result listener. createContentView then inflates the layout, fills in the switches,
 * sound text and time range text, attaches a toggle listener to each category, and hides the rows
 * the mode does not use. The calls row starts hidden, and an observer of the current user's
 * profile gets that row and its delimiter.
 */
package app.settings;

import android.media.RingtoneManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.BaseFragment;
import app.dialog.TimeRangeDialog;

import mint.dating.R;

import org.joda.time.LocalTime;

import ru.dalmenix.search.NotificationsSettings;
import ru.dalmenix.search2.repositories.ProfilesRepository;
import org.quanotro.utils.ServiceLocator;
import ru.dalmenix.search2.widgets.SwitcherWidget;

public class NotificationsSettingsFragment extends BaseFragment {
    /**
     * Set once in onCreate, this flag picks the time range, the switch values and which rows are
     * shown, so onCreate must run before the view is built.
     */
    public boolean isActive;
    /**
     * Both services are looked up from ServiceLocator when the fragment is constructed, before
     * onCreate, so they must already be registered by then.
     */
    public final NotificationsSettings notificationsSettings = ServiceLocator.getService(NotificationsSettings.class);
    public final ProfilesRepository settingsRepository = ServiceLocator.getService(ProfilesRepository.class);
    /**
     * The two click listeners are built once per fragment and reused for every view it creates.
     */
    public final TimeRangeClickListener timeRangeClickListener = new TimeRangeClickListener(this);
    public final SoundChooserClickListener soundClickListener = new SoundChooserClickListener(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle must exist, or getBoolean is called on null and throws; a bundle
        // without the key gives false, which selects inactive mode.
        isActive = getArguments().getBoolean("IS_ACTIVE_ARG");
        // Registers NotificationTimeListener under TimeRangeDialog.Companion.getREQUEST_KEY() with this fragment
        // as owner. Registering in onCreate means it is in place before the dialog can be opened
        // from the view.
        getParentFragmentManager().setFragmentResultListener(TimeRangeDialog.Companion.getREQUEST_KEY(), this, new NotificationTimeListener(this));
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings_notifications_fragment, container, false);
        TextView timeRangeText = view.findViewById(R.id.time_range_text);
        TextView soundText = view.findViewById(R.id.sound_text);
        SwitcherWidget messagesSwitch = view.findViewById(R.id.messagesView);
        SwitcherWidget guestsSwitch = view.findViewById(R.id.guestsView);
        SwitcherWidget sympathySwitch = view.findViewById(R.id.fenbefenView);
        SwitcherWidget eventsSwitch = view.findViewById(R.id.eventsView);
        SwitcherWidget systemSwitch = view.findViewById(R.id.systemView);
        SwitcherWidget callsSwitch = view.findViewById(R.id.callsView);
        View callsDelimiter = view.findViewById(R.id.callsDelimiterView);
        // The calls row and its delimiter start as GONE. CanCallVisibilityObserver below
        // decides later from profile data.
        callsSwitch.setVisibility(View.GONE);
        callsDelimiter.setVisibility(View.GONE);
        // The time range is read for the current mode; setTimeRangeText decides between the
        // full-day label and the formatted range.
        setTimeRangeText(timeRangeText, this.notificationsSettings.getTimeRange(this.isActive));
        // RingtoneManager.getDefaultUri(TYPE_NOTIFICATION) is the default notification sound. Any
        // other stored message sound, including a custom one, shows as "special". getSound must
        // not return null, or equals throws.
        if (!this.notificationsSettings.getNotificationSound(NotificationsSettings.SettingType.Message).equals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))) {
            soundText.setText(R.string.settings_notifications_sound_special);
        } else {
            soundText.setText(R.string.settings_notifications_sound_default);
        }
        // Each switch shows the stored value for its category in the current mode. The values are
        // set before any of these check listeners is attached.
        messagesSwitch.setChecked(this.notificationsSettings.isNotificationEnabled(NotificationsSettings.SettingType.Message, this.isActive));
        guestsSwitch.setChecked(this.notificationsSettings.isNotificationEnabled(NotificationsSettings.SettingType.Guest, this.isActive));
        sympathySwitch.setChecked(this.notificationsSettings.isNotificationEnabled(NotificationsSettings.SettingType.Sympathy, this.isActive));
        eventsSwitch.setChecked(this.notificationsSettings.isNotificationEnabled(NotificationsSettings.SettingType.Event, this.isActive));
        systemSwitch.setChecked(this.notificationsSettings.isNotificationEnabled(NotificationsSettings.SettingType.System, this.isActive));
        callsSwitch.setChecked(this.notificationsSettings.isNotificationEnabled(NotificationsSettings.SettingType.Calls, this.isActive));
        messagesSwitch.setOnCheckListener(new MessageNotificationToggle(this));
        guestsSwitch.setOnCheckListener(new GuestNotificationToggle(this));
        sympathySwitch.setOnCheckListener(new SympathyNotificationToggle(this));
        eventsSwitch.setOnCheckListener(new EventNotificationToggle(this));
        systemSwitch.setOnCheckListener(new SystemNotificationToggle(this));
        callsSwitch.setOnCheckListener(new CallsNotificationToggle(this));
        timeRangeText.setOnClickListener(this.timeRangeClickListener);
        soundText.setOnClickListener(this.soundClickListener);
        // In active mode only the messages and calls rows stay. Guests, fenbefen, events and
        // system rows are hidden with their delimiters.
        if (this.isActive) {
            view.findViewById(R.id.guestsView).setVisibility(View.GONE);
            view.findViewById(R.id.guestsDelimiterView).setVisibility(View.GONE);
            view.findViewById(R.id.fenbefenView).setVisibility(View.GONE);
            view.findViewById(R.id.fenbefenDelimiterView).setVisibility(View.GONE);
            view.findViewById(R.id.eventsView).setVisibility(View.GONE);
            view.findViewById(R.id.eventsDelimiterView).setVisibility(View.GONE);
            view.findViewById(R.id.systemView).setVisibility(View.GONE);
            view.findViewById(R.id.systemDelimiterView).setVisibility(View.GONE);
        }
        // In inactive mode the sound row and its delimiter are hidden instead. Every other row
        // stays, except calls, which the observer decides.
        if (!this.isActive) {
            view.findViewById(R.id.soundLayout).setVisibility(View.GONE);
            view.findViewById(R.id.soundDelimiterView).setVisibility(View.GONE);
        }
        // The observer is tied to the view lifecycle owner, so each recreated view registers its
        // own observer for the current user's profile.
        this.settingsRepository.profileLiveData(this.settingsRepository.getUserSession().getCurrentUserId()).observe(getViewLifecycleOwner(), new CanCallVisibilityObserver(callsSwitch, callsDelimiter));
        return view;
    }

    /**
     * Uses the full-day string only for exactly 00:00:00 to 23:59:59. For example, 08:00 to 22:30
     * fills the format with "08:00" and "22:30". Because HH:mm drops the seconds, 00:00 to
     * 23:59:00 shows as "00:00" and "23:59" rather than as full day.
     */
    public final void setTimeRangeText(TextView textView, org.quanotro.Range<LocalTime> timeRange) {
        LocalTime start = timeRange.getLower();
        LocalTime end = timeRange.getUpper();
        if (start.equals(new LocalTime(0, 0, 0)) && end.equals(new LocalTime(23, 59, 59))) {
            textView.setText(R.string.settings_notifications_time_range_full_day);
        } else {
            textView.setText(String.format(getString(R.string.settings_notifications_time_range_format), start.toString("HH:mm"), end.toString("HH:mm")));
        }
    }
}
