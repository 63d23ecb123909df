package ru.dalmenix.search.adapters;

import android.content.Context;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.Minutes;
import org.joda.time.format.DateTimeFormat;

import mint.dating.R;

/**
 * Builds the text of a moment relative to now: "just now" and minutes ago within the hour, then
 * today or yesterday with the time, and for earlier days the date (with the time when asked) or
 * the number of days ago.
 */
public class RelativeTimeStringBuilder {
    private final Context context;
    private DateTime dateTime = DateTime.now();
    private boolean showDateForLate = true;
    private boolean showTimeForLate = false;

    public RelativeTimeStringBuilder(Context context) {
        this.context = context;
    }

    public void setDateTime(DateTime dateTime) {
        this.dateTime = dateTime;
    }

    /**
     * Moments before yesterday show their date; otherwise the number of days ago.
     */
    public void setShowDateForLate(boolean showDateForLate) {
        this.showDateForLate = showDateForLate;
    }

    /**
     * Dates of moments before yesterday also show the time.
     */
    public void setShowTimeForLate(boolean showTimeForLate) {
        this.showTimeForLate = showTimeForLate;
    }

    public String toDateTimeString() {
        DateTime now = DateTime.now();
        int minutes = Minutes.minutesBetween(dateTime, now).getMinutes();
        if (minutes >= 0 && minutes < 1) {
            return context.getString(R.string.relative_time_now);
        }
        if (minutes >= 1 && minutes < 60) {
            return context.getString(R.string.relative_time_minutes_ago, minutes);
        }
        String time = DateTimeFormat.forPattern("HH:mm").print(dateTime);
        LocalDate day = dateTime.toLocalDate();
        LocalDate today = now.toLocalDate();
        if (day.equals(today)) {
            return context.getString(R.string.relative_time_today_at, time);
        }
        if (day.equals(today.minusDays(1))) {
            return context.getString(R.string.relative_time_yesterday_at, time);
        }
        if (!showDateForLate && day.isBefore(today)) {
            int days = Days.daysBetween(day, today).getDays();
            return context.getString(R.string.relative_time_days_ago, days);
        }
        String date = formatDate(day, today);
        return showTimeForLate ? context.getString(R.string.relative_time_date_at, date, time) : date;
    }

    public String toDateString() {
        LocalDate day = dateTime.toLocalDate();
        LocalDate today = LocalDate.now();
        if (day.equals(today)) {
            return context.getString(R.string.relative_time_today);
        }
        if (day.equals(today.minusDays(1))) {
            return context.getString(R.string.relative_time_yesterday);
        }
        return formatDate(day, today);
    }

    // The year is shown only for another year than the current one.
    private String formatDate(LocalDate day, LocalDate today) {
        String pattern = day.getYear() == today.getYear() ? "d MMMM" : "d MMMM yyyy";
        return DateTimeFormat.forPattern(pattern).print(day);
    }
}
