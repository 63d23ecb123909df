/*
 * Wraps a BringIntoViewRequester so callers can invoke the instance like a suspend function to
 * scroll its target into view.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package ru.dalmenix.search2.core_ui.components

import androidx.compose.foundation.relocation.BringIntoViewRequester

internal class BringIntoViewListener(private val bringIntoViewRequester: BringIntoViewRequester) {
    suspend operator fun invoke() {
        bringIntoViewRequester.bringIntoView()
    }
}
