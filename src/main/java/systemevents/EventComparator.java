package systemevents;

import java.util.Comparator;

import app.profile.model.EventRecord;

/**
 * Orders events by time, then by page.
 */
public final class EventComparator implements Comparator<EventRecord> {

    @Override
    public int compare(EventRecord item1, EventRecord item2) {
        // An earlier time sorts first. Equal times fall back to the smaller page first, and equal
        // time and page compare as 0.
        long time1 = time(item1);
        long time2 = time(item2);
        if (time1 >= time2) {
            if (time1 > time2) {
                return 1;
            } else if (item1.page < item2.page) {
                return -1;
            } else if (item1.page <= item2.page) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return -1;
        }
    }

    /**
     * The event's time in milliseconds; an event without one sorts as the earliest.
     */
    private static long time(EventRecord item) {
        return item.dateTime == null ? 0L : item.dateTime.getMillis();
    }
}
