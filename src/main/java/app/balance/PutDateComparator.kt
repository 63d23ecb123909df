/*
 * Orders history entries by putDate, newest first, because the arguments are swapped.
 */
package app.balance

import ru.dalmenix.search2.data.BalanceHistoryData

internal val putDateComparator = kotlin.Comparator<BalanceHistoryData> { o1, o2 ->
    compareValues(o2.putDate, o1.putDate)
}
