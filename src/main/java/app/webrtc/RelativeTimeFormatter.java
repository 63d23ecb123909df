/*
 * Formats how long ago startTime was, using Joda-Time and Android string resources. formatTime
 * tests the gap from short to long. Under a minute gives a "now" text, and under an hour gives
 * minutes with a plural form. Today or yesterday adds the clock time. Later comes a date, with
 * time when the flags allow, and after that a month text. The flags are read only in the date
 * branch.
 */
package app.webrtc;

import android.content.Context;

import mint.dating.R;

import org.joda.time.DateTime;
import org.joda.time.Minutes;
import org.joda.time.Months;
import org.joda.time.Seconds;

public final class RelativeTimeFormatter {
    public boolean exactDate;
    public boolean withTime;
    public final Context context;
    /**
     * Callers set this before formatTime; if left alone it is the moment the formatter was
     * created.
     */
    public DateTime startTime = DateTime.now();

    public RelativeTimeFormatter(Context context) {
        this.context = context;
    }

    public final String formatTime() {
        DateTime now = DateTime.now();
        // A gap under 60 seconds, including a startTime in the future, returns the "now" text.
        if (Seconds.secondsBetween(startTime, now).getSeconds() < 60) {
            return this.context.getString(mint.dating.R.string.dateTimeNow);
        }
        int minutes = Minutes.minutesBetween(startTime, now).getMinutes();
        int months = Months.monthsBetween(startTime, now).getMonths();
        if (minutes < 60) {
            String minutesAgo = context.getString(mint.dating.R.string.dateTimeMinutesAgo);
            String form = this.context.getString(mint.dating.R.string.relative_time_minutes_1);
            String secondForm = this.context.getString(mint.dating.R.string.relative_time_minutes_2);
            String thirdForm = this.context.getString(mint.dating.R.string.relative_time_minutes_3);
            // Plural form of "minutes" by the last digit; 5..20 always take the first form
            if (minutes < 5 || minutes > 20) {
                // Traced: 1, 21 and 31 take the second form; 2 to 4 and 22 to 24 take the third;
                // 7, 11, 25 and 30 keep the first.
                int lastDigit = minutes % 10;
                if (lastDigit != 0) {
                    if (minutes != 11 && lastDigit == 1) {
                        form = secondForm;
                    } else if (lastDigit < 5 || lastDigit > 9) {
                        form = thirdForm;
                    }
                }
            }
            return String.format(minutesAgo, minutes, form);
        }
        // Compares calendar days, not elapsed hours, so a startTime 90 minutes before midnight,
        // checked just after midnight, falls through to the yesterday branch.
        if (this.startTime.withTimeAtStartOfDay().equals(now.withTimeAtStartOfDay())) {
            return String.format(this.context.getString(mint.dating.R.string.dateTimeToday), this.startTime.toString("H:mm"));
        }
        if (this.startTime.withTimeAtStartOfDay().plusDays(1).equals(now.withTimeAtStartOfDay())) {
            return String.format(this.context.getString(mint.dating.R.string.dateTimeYesterday), this.startTime.toString("H:mm"));
        }
        // withTime together with exactDate shows date and time at any age; withTime alone does so
        // only under a month. Without withTime, under a month gives the bare date.
        if ((this.exactDate && this.withTime) || (months < 1 && this.withTime)) {
            // The year is added only when startTime's year differs from the current year.
            boolean otherYear = startTime.year().get() != DateTime.now().year().get();
            String format = "d MMMM";
            if (otherYear) {
                format = "d MMMM yyyy";
            }
            return String.format(this.context.getString(mint.dating.R.string.dateTimeDateAndTime), this.startTime.toString(format), this.startTime.toString("H:mm"));
        }
        if (months < 1) {
            return this.startTime.toString("d MMMM");
        }
        return this.context.getString(mint.dating.R.string.dateTimeMonth);
    }
}
