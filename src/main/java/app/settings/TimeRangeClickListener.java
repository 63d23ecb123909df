package app.settings;

import android.os.Bundle;
import android.view.View;

import app.dialog.TimeRangeDialog;

import org.joda.time.LocalTime;

public final class TimeRangeClickListener implements View.OnClickListener {
    public final NotificationsSettingsFragment fragment;

    public TimeRangeClickListener(final NotificationsSettingsFragment notificationsSettingsFragment) {
        this.fragment = notificationsSettingsFragment;
    }

    @Override
    public void onClick(final View view) {
        final NotificationsSettingsFragment fragment = this.fragment;
        // The range is read for the current isActive value, at the moment of the click.
        final kn.g_2 range = fragment.notificationsSettings.getTimeRange(fragment.isActive);
        final String requestKey = TimeRangeDialog.requestKey;
        final Bundle bundle = new Bundle();
        // Times go in as milliseconds since midnight, e.g. 22:00 becomes 79200000.
        bundle.putInt("START_TIME_ARG", ((LocalTime) range.b).getMillisOfDay());
        bundle.putInt("STOP_TIME_ARG", ((LocalTime) range.c).getMillisOfDay());
        final TimeRangeDialog timeRangeDialog = new TimeRangeDialog();
        timeRangeDialog.setArguments(bundle);
        timeRangeDialog.show(fragment.getParentFragmentManager(), null);
    }
}
