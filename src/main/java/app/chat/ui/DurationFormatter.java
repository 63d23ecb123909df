/*
 * Formats millis as a minutes:seconds string by treating it as a time of day, so 75000 gives
 * "01:15". Any hours are dropped from the output.
 */
package app.chat.ui;

import kotlin.jvm.functions.Function0;

import org.joda.time.LocalTime;

public final class DurationFormatter implements Function0 {
    public final long millis;

    public DurationFormatter(long millis) {
        this.millis = millis;
    }

    @Override
    public final Object invoke() {
        return LocalTime.fromMillisOfDay(millis).toString("mm:ss");
    }
}
