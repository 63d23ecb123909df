/*
 * TextView that shows a time as 24-hour hours and minutes, starting with the current time when the
 * view is created.
 */
package ru.dalmenix.search.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class TaborDateTimeView extends TextView {
    public TaborDateTimeView(Context context) {
        super(context);
        init();
    }

    public TaborDateTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TaborDateTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTime(DateTime.now());
    }

    public void setTime(DateTime dateTime) {
        // HH:mm pads both fields with zeros, so 9:05 in the evening shows as 21:05. The time is
        // printed in the DateTime's own zone.
        setText(dateTime.toString(DateTimeFormat.forPattern("HH:mm")));
    }
}
