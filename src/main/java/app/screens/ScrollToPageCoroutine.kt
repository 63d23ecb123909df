/*
 * Coroutine body that jumps the fragment's pager straight to a fixed page; it does nothing while
 * pagerState is null.
 */
package app.screens

import ru.dalmenix.search2.activities.support.SupportFragment
import kotlinx.coroutines.CoroutineScope

public class ScrollToPageCoroutine(
  private val fragment: SupportFragment,
  private val page: Int
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // scrollToPage suspends until the jump is done, without animating.
    fragment.pagerState?.scrollToPage(page)
  }
}
