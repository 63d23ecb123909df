/*
 * Runnable that sets a TaborDoubleSeekBar's stop to a value captured at construction, so the
 * update can be posted and applied later.
 */
package app.listeners2;

import ru.dalmenix.search2.widgets.TaborDoubleSeekBar;

public final class SeekBarStopUpdater implements Runnable {
    public final TaborDoubleSeekBar seekbar;
    /**
     * Value passed to setStop when run executes; it is fixed for this instance.
     */
    public final int exThis;

    public SeekBarStopUpdater(
            final TaborDoubleSeekBar seekbar, final int exThis
    ) {
        this.seekbar = seekbar;
        this.exThis = exThis;
    }

    @Override
    public final void run() {
        this.seekbar.setStop(this.exThis);
    }
}
