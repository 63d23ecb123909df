package app.feed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds one static counter shared by every caller. AtomicInteger keeps increments from different
 * threads from colliding.
 */
public final class IdGenerator {
    // Shared counter, starts at 1.
    public static final AtomicInteger nextId = new AtomicInteger(1);
}
