/*
 * Wraps a Compose MutableState as a setter function; passing null clears the expanded id.
 */
package ru.dalmenix.search2.activities.chat.ui

import androidx.compose.runtime.MutableState

internal class ExpandedIdSetter(
    private val expandedIdDelegate: MutableState<Long?>,
) : (Long?) -> Unit {
    override fun invoke(value: Long?) {
        expandedIdDelegate.value = value
    }
}
