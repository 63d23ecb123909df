/*
 * Edits local notification preferences for one of two modes, active or inactive, set by whichever
 * factory created the fragment and read into isActive. Each switch writes its type's flag for that
 * mode straight to NotificationsSettings. The time range text opens TimeRangeDialog, whose result
 * comes back through a fragment result listener. The sound text opens a two-item picker that
 * stores and previews the message sound. In active mode only the messages switch, time range and
 * sound rows remain; on Android O and later, inactive mode also hides the sound row.
 */
package ru.dalmenix.search.activities.settings;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import org.joda.time.LocalTime;
import org.quanotro.Range;
import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.search.NotificationsSettings;
import ru.dalmenix.search.R;
import ru.dalmenix.search.activities.MainFragment;
import ru.dalmenix.search.activities.dialogs.TimeRangeDialog;
import kotlin.Unit;
import ru.dalmenix.search2.widgets.SwitcherWidget;

public class SettingsNotificationsFragment extends MainFragment {
    /**
     * Argument key for the mode. onCreate reads the arguments without a null check, so instances
     * must come from the two factories.
     */
    private static final String IS_ACTIVE_ARG = "IS_ACTIVE_ARG";
    private final NotificationsSettings notificationsSettings = ServiceLocator.getService(NotificationsSettings.class);
    private boolean isActive;
    /**
     * The dialog starts from the stored range for the current mode; the chosen range comes back
     * through the REQUEST_KEY listener set up in onCreate.
     */
    private final View.OnClickListener selectTimeRangeListener = v -> {
        TimeRangeDialog.create(notificationsSettings.getTimeRange(isActive))
                .show(getParentFragmentManager(), null);
    };
    /**
     * Offers two choices whose positions matter: 0 is the packaged sound and 1 is the system
     * default.
     */
    private final View.OnClickListener selectSoundListener = v -> {
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new String[]{
                getString(R.string.settings_notifications_sound_special),
                getString(R.string.settings_notifications_sound_default)
        });

        new AlertDialog.Builder(requireContext())
                .setAdapter(adapter, (dialog, which) -> {
                    // The dialog can outlive the view; without the view, nothing is stored or
                    // played.
                    if (getView() != null) {
                        final TextView soundText = getView().findViewById(R.id.sound_text);

                        final Uri uri;
                        if (which == 0) {
                            // Position 0 builds an android.resource URI for the raw resource
                            // income_message_global in this app's package.
                            uri = Uri.parse("android.resource://" + getContext().getPackageName() + "/raw/income_message_global");
                        } else {
                            uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        }

                        // The sound is always stored for the Message type and has no per-mode
                        // value, unlike the switches and the time range.
                        notificationsSettings.setNotificationSound(NotificationsSettings.SettingType.Message, uri);
                        setSoundText(soundText, uri);

                        playSound(uri);
                    }
                })
                .create()
                .show();
    };

    public static SettingsNotificationsFragment createForActive() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_ACTIVE_ARG, true);

        SettingsNotificationsFragment fragment = new SettingsNotificationsFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    public static SettingsNotificationsFragment createForInActive() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_ACTIVE_ARG, false);

        SettingsNotificationsFragment fragment = new SettingsNotificationsFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The mode is read on every creation, including recreation, because arguments survive it.
        isActive = getArguments().getBoolean(IS_ACTIVE_ARG);

        // The listener is registered with this fragment as its lifecycle owner, so results are
        // delivered only while the fragment is at least started, and the listener is removed when
        // it is destroyed.
        getParentFragmentManager().setFragmentResultListener(TimeRangeDialog.REQUEST_KEY, this, (requestKey, result) -> {
            Range<LocalTime> timeRange = TimeRangeDialog.getTimeFromData(result);
            // The range is stored even when the view is gone, so it still takes effect; only the
            // label update needs the view.
            notificationsSettings.setTimeRange(timeRange, isActive);

            if (getView() == null) {
                return;
            }

            setTimeRangeText(getView().findViewById(R.id.time_range_text), timeRange);
        });
    }

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.settings_notifications_fragment, container, false);

        final TextView timeRangeText = rootView.findViewById(R.id.time_range_text);
        final TextView soundText = rootView.findViewById(R.id.sound_text);
        final SwitcherWidget messagesWidget = rootView.findViewById(R.id.messagesView);
        final SwitcherWidget guestsWidget = rootView.findViewById(R.id.guestsView);
        final SwitcherWidget fenbefenWidget = rootView.findViewById(R.id.fenbefenView);
        final SwitcherWidget eventsWidget = rootView.findViewById(R.id.eventsView);
        final SwitcherWidget systemWidget = rootView.findViewById(R.id.systemView);

        // Every control starts from the stored values for the current mode, except the sound,
        // which both modes share.
        setTimeRangeText(timeRangeText, notificationsSettings.getTimeRange(isActive));
        setSoundText(soundText, notificationsSettings.getNotificationSound(NotificationsSettings.SettingType.Message));
        messagesWidget.setChecked(notificationsSettings.isNotificationEnabled(NotificationsSettings.SettingType.Message, isActive));
        guestsWidget.setChecked(notificationsSettings.isNotificationEnabled(NotificationsSettings.SettingType.Guest, isActive));
        fenbefenWidget.setChecked(notificationsSettings.isNotificationEnabled(NotificationsSettings.SettingType.Sympathy, isActive));
        eventsWidget.setChecked(notificationsSettings.isNotificationEnabled(NotificationsSettings.SettingType.Event, isActive));
        systemWidget.setChecked(notificationsSettings.isNotificationEnabled(NotificationsSettings.SettingType.System, isActive));

        // Each listener writes its type's flag immediately for the current mode; returning Unit
        // satisfies the Kotlin function type the widget expects.
        messagesWidget.setOnCheckListener(checked -> {
            notificationsSettings.setNotificationEnabled(NotificationsSettings.SettingType.Message, checked, isActive);
            return Unit.INSTANCE;
        });
        guestsWidget.setOnCheckListener(checked -> {
            notificationsSettings.setNotificationEnabled(NotificationsSettings.SettingType.Guest, checked, isActive);
            return Unit.INSTANCE;
        });
        fenbefenWidget.setOnCheckListener(checked -> {
            notificationsSettings.setNotificationEnabled(NotificationsSettings.SettingType.Sympathy, checked, isActive);
            return Unit.INSTANCE;
        });
        eventsWidget.setOnCheckListener(checked -> {
            notificationsSettings.setNotificationEnabled(NotificationsSettings.SettingType.Event, checked, isActive);
            return Unit.INSTANCE;
        });
        systemWidget.setOnCheckListener(checked -> {
            notificationsSettings.setNotificationEnabled(NotificationsSettings.SettingType.System, checked, isActive);
            return Unit.INSTANCE;
        });

        timeRangeText.setOnClickListener(selectTimeRangeListener);
        soundText.setOnClickListener(selectSoundListener);

        // These rows are hidden, not removed, so their listeners stay attached but cannot be
        // reached.
        if (isActive) {
            rootView.findViewById(R.id.guestsView).setVisibility(View.GONE);
            rootView.findViewById(R.id.guestsDelimiterView).setVisibility(View.GONE);

            rootView.findViewById(R.id.fenbefenView).setVisibility(View.GONE);
            rootView.findViewById(R.id.fenbefenDelimiterView).setVisibility(View.GONE);

            rootView.findViewById(R.id.eventsView).setVisibility(View.GONE);
            rootView.findViewById(R.id.eventsDelimiterView).setVisibility(View.GONE);

            rootView.findViewById(R.id.systemView).setVisibility(View.GONE);
            rootView.findViewById(R.id.systemDelimiterView).setVisibility(View.GONE);
        }

        // The sound row stays visible below Android O in both modes, and on O and later only in
        // active mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!isActive) {
                rootView.findViewById(R.id.soundLayout).setVisibility(View.GONE);
                rootView.findViewById(R.id.soundDelimiterView).setVisibility(View.GONE);
            }
        }

        return rootView;
    }

    private void setSoundText(TextView soundText, Uri soundUri) {
        // Any URI other than the system default, including the packaged sound, is labelled
        // special.
        if (!soundUri.equals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))) {
            soundText.setText(R.string.settings_notifications_sound_special);
        } else {
            soundText.setText(R.string.settings_notifications_sound_default);
        }
    }

    private void playSound(Uri uri) {
        // getRingtone can return null for a URI it cannot use, in which case nothing plays.
        final Ringtone ringtone = RingtoneManager.getRingtone(getContext(), uri);
        if (ringtone != null) {
            ringtone.play();
        }
    }

    private void setTimeRangeText(TextView timeRangeText, Range<LocalTime> timeRange) {
        // Only the exact range 00:00:00 to 23:59:59 counts as a full day. For example, 22:00 to
        // 08:00 goes through the format string as "22:00" and "08:00", and 00:00 to 23:59 with
        // zero seconds is also shown as times.
        if (timeRange.getLower().equals(new LocalTime(0, 0, 0))
                && timeRange.getUpper().equals(new LocalTime(23, 59, 59))) {
            timeRangeText.setText(R.string.settings_notifications_time_range_full_day);
        } else {
            timeRangeText.setText(String.format(
                    getString(R.string.settings_notifications_time_range_format),
                    timeRange.getLower().toString("HH:mm"),
                    timeRange.getUpper().toString("HH:mm")
            ));
        }
    }
}
