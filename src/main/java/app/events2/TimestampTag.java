package app.events2;

/**
 * MarkerType holding one immutable long timestamp that is fixed at construction.
 */
public final class TimestampTag implements MarkerType {
    public final long timestampMillis;

    public TimestampTag(long timestampMillis) {
        this.timestampMillis = timestampMillis;
    }
}
