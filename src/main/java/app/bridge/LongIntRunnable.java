/*
 * Runnable that captures an index, a timestamp and an ne6 owner, then calls owner.a with them when
 * run.
 */
package app.bridge;

import yads.ne6;

public final class LongIntRunnable implements Runnable {

    public final int index;
    public final ne6 owner;
    public final long timestamp;

    public LongIntRunnable(int index, long timestamp, ne6 owner) {
        this.owner = owner;
        this.timestamp = timestamp;
        this.index = index;
    }

    @Override
    public void run() {
        // Argument order differs from the constructor's: the timestamp comes first, then the
        // index.
        owner.a(timestamp, index);
    }
}
