/*
 * Suspends for animDuration milliseconds, then asks the requester to scroll its element into view.
 */
package ru.dalmenix.search2.presentation.ui.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

@OptIn(ExperimentalFoundationApi::class)
private class TextInputBringIntoView(
  private val animDuration: Int,
  private val bringIntoViewRequester: BringIntoViewRequester
) {

  /**
   * Waits for the animation, then scrolls the field into view
   */
  suspend operator fun invoke(scope: CoroutineScope) {
    // The duration is taken as milliseconds; zero or a negative value returns at once, so the
    // scroll starts immediately.
    delay(animDuration.toLong())
    bringIntoViewRequester.bringIntoView()
  }
}
