/*
 * Orders subscriptions by the length of their period, measured in milliseconds from the current
 * time, so a seven-day period sorts before a one-month one.
 */
package app.top.plans

import java.util.Comparator

import org.joda.time.DateTime

import ru.dalmenix.search2.data.Subscription

class SubscriptionPeriodComparator<T : Subscription> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
                return compareValues(
                        o1.period.toDurationFrom(DateTime()).millis,
                        o2.period.toDurationFrom(DateTime()).millis
                )
        }
}
