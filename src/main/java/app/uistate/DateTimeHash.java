/*
 * Folds a DateTime's hash into an accumulator, then multiplies by prime.
 */
package app.uistate;

import org.joda.time.DateTime;

public final class DateTimeHash {

    public static int combineHash(final DateTime dateTime, final int acc, final int prime) {
        return prime * (acc + dateTime.hashCode());
    }
}
