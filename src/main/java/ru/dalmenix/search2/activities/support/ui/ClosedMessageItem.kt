/*
 * Renders a lazy list item by handing the stored DateTime to MessageItemClosed on the given
 * SupportChatComponents.
 */
package ru.dalmenix.search2.activities.support.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import org.joda.time.DateTime

internal class ClosedMessageItem(
    private val components: SupportChatComponents,
    private val time: DateTime
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        components.MessageItemClosed(time)
    }
}
