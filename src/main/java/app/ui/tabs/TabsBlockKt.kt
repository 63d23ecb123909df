/*
 * Shows a profile's tabs: the profile is turned into titles and page contents, a TabRow shows the
 * titles, and a HorizontalPager shows one page per content entry. Tapping a tab moves the pager,
 * and the row highlights the pager's current page, so the two stay in step.
 */
package app.ui.tabs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import app.profile.ProfileTabs
import app.tabs.TabRow

@Composable
fun TabsBlock(
    profile: ProfileTabs,
) {
    val resources = LocalResources.current
    // Keyed on resources and profile, so the tab data is rebuilt for a new profile or a new set of
    // resources.
    val pagerState = remember(resources, profile) {
        derivedStateOf { profile.toTabs(resources) }
    }
    val scope = rememberCoroutineScope()
    val pager = rememberPagerState { pagerState.value.third.size }

    if (pagerState.value.third.isNotEmpty()) {
        Column {
            TabRow(
                pagerState.value.second,
                pager.currentPage,
                false
            ) { index ->
                scope.launch {
                    // scrollToPage suspends, so it runs in the composition's coroutine scope and
                    // jumps to the page without animation.
                    pager.scrollToPage(index)
                }
            }
            Spacer(Modifier.height(4.dp))
            HorizontalPager(
                state = pager,
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.Top
            ) { page ->
                PagerPageContent(pagerState, page)
            }
        }
    }
}
