/*
 * Helpers for balance history: a filter that is true when the list already holds an item with the
 * same putDate, and a Compose inspector that records an offset.
 */
package app.balance

import androidx.compose.ui.platform.InspectorInfo
import ru.dalmenix.search2.data.BalanceHistoryData

internal fun balanceNewItemsFilter(existing: List<BalanceHistoryData>): (BalanceHistoryData) -> Boolean = { item ->
    existing.any { it.putDate == item.putDate }
}

internal fun offsetInspector(offset: Function1<*, *>): (InspectorInfo) -> Unit = { info ->
    info.properties["offset"] = offset
}
