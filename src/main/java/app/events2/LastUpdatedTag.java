package app.events2;

/**
 * MarkerType carrying one mutable long value, lastUpdated, which defaults to zero.
 */
public final class LastUpdatedTag implements MarkerType {
    public long lastUpdated;
}
