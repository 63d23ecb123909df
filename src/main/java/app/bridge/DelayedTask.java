/*
 * Runnable that holds an int code and a long value and, when run, passes both to b on the ne6
 * target given at construction.
 */
package app.bridge;

import yads.ne6;

public final class DelayedTask implements Runnable {
    public final ne6 target;
    public final int code;
    public final long value;

    /**
     * Arguments arrive as code, then value, then target.
     */
    public DelayedTask(int i, long j, ne6 scheduler) {
        this.target = scheduler;
        this.code = i;
        this.value = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.code;
        long j = this.value;
        this.target.b(i, j);
    }
}
