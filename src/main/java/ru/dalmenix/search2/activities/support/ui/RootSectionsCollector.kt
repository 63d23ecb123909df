/*
 * Writes each SectionsHolder result's sections into a Compose state, so any composable reading
 * childrenState recomposes with the newly received list.
 */
package ru.dalmenix.search2.activities.support.ui

import androidx.compose.runtime.MutableState
import ru.dalmenix.search2.repositories.support.data.Section
import ru.dalmenix.search2.repositories.support.holders.SectionsHolder

private class RootSectionsCollector(private val childrenState: MutableState<List<Section>>) :
    suspend (SectionsHolder.Result) -> Unit {
    override suspend fun invoke(result: SectionsHolder.Result) {
        childrenState.value = result.sections
    }
}
