/*
 * Jumps a lazy list to its first item without animation, suspending until done.
 */
package ru.dalmenix.search2.activities.chat.ui

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollToTop(scrollState: LazyListState) = scrollState.scrollToItem(0)
