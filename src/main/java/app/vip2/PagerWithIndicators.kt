/*
 * Builds the paging card: it remembers a pager sized by pagingItems plus pause, tick, index and
 * toggle states, and wraps the content in a surface with rounded bottom corners. Each state is
 * created once and passed unchanged to VipScreenContent. The plain states survive recomposition
 * through remember, but not configuration changes.
 */
package app.vip2

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import app.dialog5.PagingModel
import mint.dating.R

@Composable
fun PagerWithIndicators(pagingItems: List<PagingModel>) {
    // The page count comes from the size of pagingItems, so an empty list gives a pager with no
    // pages.
    val pagerState = rememberPagerState { pagingItems.size }
    // Pauses automatic page changes while true
    val isPaused = remember { mutableStateOf(false) }
    // Half-second ticks counted towards the next automatic page change
    val stage = remember { mutableIntStateOf(0) }
    // index for automatic scroll
    val index = remember { mutableIntStateOf(-1) }
    // Toggled on every page change request
    var flag = remember { mutableStateOf(false) }
    // The coloured shadow is drawn only in light theme; in dark theme the surface gets no extra
    // modifier.
    Surface(
        modifier = Modifier
            .fillMaxWidth(1f)
            .fillMaxHeight()
            .then(
                if (!isSystemInDarkTheme())
                    Modifier.shadow
                        (
                        elevation = 20.dp,
                        shape = RoundedCornerShape(bottomStart = 20.dp, bottomEnd = 20.dp),
                        spotColor = colorResource(R.color.vip_gradient_color).copy(0.5f)
                    )
                else Modifier
            ),
        shape = RoundedCornerShape(bottomStart = 20.dp, bottomEnd = 20.dp),
        color = colorResource(R.color.vip_paging_bg),
        contentColor = colorResource(R.color.vip_paging_bg)
    )
    {
        // show indicators and manage pager scroll
        VipScreenContent(pagerState, stage, isPaused, index, flag, pagingItems)
    }
}
