/*
 * Forwards each Int a flow emits straight to onUpdateListScroll, with no filtering or buffering.
 */
package ru.dalmenix.search2.activities.chat.ui

import kotlinx.coroutines.flow.FlowCollector

private class ScrollIndexCollector<T>(
    private val onUpdateListScroll: (Int) -> Unit,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        onUpdateListScroll(value)
    }
}
