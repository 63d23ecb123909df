/*
 * Text view that shows a date or date-time as relative text from RelativeTimeStringBuilder, placed
 * into a format string and preceded by a prefix. The text is built only when setDateTime or
 * setDate is called, so setPrefix, setFormat and the show-for-late flags take effect on the next
 * such call. The view starts out showing the current time.
 */
package ru.dalmenix.search.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import ru.dalmenix.search.adapters.RelativeTimeStringBuilder;

public class TaborRelativeDateTimeView extends AppCompatTextView {
    private RelativeTimeStringBuilder builder;
    /**
     * The builder's text fills %1$s; the default shows it with nothing around it.
     */
    private String format = "%1$s";
    private String prefix = "";

    public TaborRelativeDateTimeView(Context context) {
        super(context);
        init();
    }

    public TaborRelativeDateTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setShowDateForLate(boolean showDateForLater) {
        builder.setShowDateForLate(showDateForLater);
    }

    public void setShowTimeForLate(boolean showTimeForLater) {
        builder.setShowTimeForLate(showTimeForLater);
    }

    private void init() {
        builder = new RelativeTimeStringBuilder(getContext());
        setDateTime(DateTime.now());
    }

    public void setPrefix(int strRes) {
        prefix = getContext().getString(strRes);
        if (!prefix.isEmpty()) {
            // A trailing space separates the prefix from the text; an empty string resource adds
            // nothing.
            prefix = prefix + " ";
        }
    }

    public void setDateTime(DateTime dateTime) {
        builder.setDateTime(dateTime);
        // trim applies only to the formatted part, not to the prefix.
        setText(prefix + String.format(format, builder.toDateTimeString()).trim());
    }

    public void setDate(LocalDate date) {
        // The date is turned into the start of its day and shown with date-only text.
        builder.setDateTime(date.toDateTimeAtStartOfDay());
        setText((prefix + String.format(format, builder.toDateString()).trim()));
    }

    public void setFormat(String format) {
        this.format = format;
    }
}
