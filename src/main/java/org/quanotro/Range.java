/*
 * Inclusive comparison and clamping for Comparable values, offered as static helpers and as an
 * immutable pair whose with-methods return new instances.
 */
package org.quanotro;

public class Range<T extends Comparable> {
    /**
     * Both ends count as inside, so contains(1, 5, 5) is true.
     */
    public static <T extends Comparable> boolean contains(T lower, T upper, T point) {
        return point.compareTo(lower) >= 0
                && point.compareTo(upper) <= 0;
    }

    /**
     * Clamps into [lower, upper], checking lower first. For example, bounded(0, 10, 15) returns 10
     * and bounded(0, 10, -3) returns 0.
     */
    public static <T extends Comparable> T bounded(T lower, T upper, T point) {
        if (point.compareTo(lower) < 0) {
            return lower;
        } else if (point.compareTo(upper) > 0) {
            return upper;
        }
        return point;
    }

    private final T lower;
    private final T upper;

    public Range(T lower, T upper) {
        this.lower = lower;
        this.upper = upper;
    }

    public boolean contains(T point) {
        return contains(lower, upper, point);
    }

    public T getLower() {
        return lower;
    }

    public T getUpper() {
        return upper;
    }

    public Range<T> withLower(T lower) {
        return new Range<>(lower, upper);
    }

    public Range<T> withUpper(T upper) {
        return new Range<>(lower, upper);
    }

    public T bounded(T point) {
        return bounded(lower, upper, point);
    }
}
