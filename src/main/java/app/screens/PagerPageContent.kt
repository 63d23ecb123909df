/*
 * Picks a pager page's content from the fragment: page 0 shows tabOne, and page 1 shows tabTwo.
 */
package app.screens

import ru.dalmenix.search2.activities.support.SupportFragment
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

class PagerPageContent(private val owner: SupportFragment) {
  @Composable
  operator fun invoke(scope: PagerScope, page: Int) {
    // Any other page index draws nothing.
    when (page) {
      0 -> {
        owner.tabOne.Content()
      }
      1 -> {
        owner.tabTwo.Content()
      }
    }
  }
}
