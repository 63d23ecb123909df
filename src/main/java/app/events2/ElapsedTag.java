package app.events2;

/**
 * MarkerType carrying one mutable long value, elapsedMillis, which defaults to zero.
 */
public final class ElapsedTag implements MarkerType {
    public long elapsedMillis;
}
