/*
 * On click, opens a TimeRangeDialog seeded with the fragment's current notification time range, as
 * read for its isActive flag.
 */
package app.settings;

import android.os.Bundle;
import android.view.View;

import app.dialog.TimeRangeDialog;

import org.joda.time.LocalTime;

public final class TimeRangeClickListener implements View.OnClickListener {
    public final NotificationsSettingsFragment fragment;

    public TimeRangeClickListener(final NotificationsSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        final org.quanotro.Range<LocalTime> range = fragment.notificationsSettings.getTimeRange(fragment.isActive);
        final String requestKey = TimeRangeDialog.Companion.getREQUEST_KEY();
        final Bundle bundle = new Bundle();
        // Times are passed as milliseconds since midnight; for example, 22:30 becomes 81,000,000
        // and 08:00 becomes 28,800,000.
        bundle.putInt("START_TIME_ARG", range.getLower().getMillisOfDay());
        bundle.putInt("STOP_TIME_ARG", range.getUpper().getMillisOfDay());
        final TimeRangeDialog timeRangeDialog = new TimeRangeDialog();
        timeRangeDialog.setArguments(bundle);
        // A fresh dialog is created for each click and shown on the parent fragment manager with a
        // null tag.
        timeRangeDialog.show(fragment.getParentFragmentManager(), null);
    }
}
