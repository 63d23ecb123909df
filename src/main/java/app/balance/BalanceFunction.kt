package app.balance

import i3.e3_2
import ru.dalmenix.search2.data.BalanceHistoryData

/**
 * True for an item whose putDate matches any item already in existing.
 */
internal fun balanceNewItemsFilter(existing: List<BalanceHistoryData>): (BalanceHistoryData) -> Boolean = { o ->
    existing.any { it.putDate == o.putDate }
}

internal fun offsetInspector(offset: Function1<*, *>): (e3_2) -> Unit = { info ->
    info.a.b("offset", offset)
}
