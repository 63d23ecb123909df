/*
 * Shows a native ad at medium size and full width inside a scrollable box with the ad background
 * colour, then draws a divider. The same scroll state drives both the vertical scrolling and the
 * scrollbar, and the box stacks both children at its bottom-start corner.
 */
package ru.dalmenix.search2.activities.chat.ui.mols

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource

import ru.dalmenix.search.R
import ru.dalmenix.search2.core_ui.components.StockDivider
import ru.dalmenix.search2.core_ui.components.chat.drawVerticalScrollbar
import ru.dalmenix.search2.features.ads.NativeAdDelegate
import ru.dalmenix.search2.features.ads.NativeAdsRepository

@Composable
fun AdBlock(
    ad: NativeAdDelegate
) {
    // One state is shared by the scrollbar and the scroll modifier, so the scrollbar follows the
    // real scroll position.
    val scrollState = rememberScrollState()
    Box(
        modifier = Modifier
            .background(colorResource(R.color.ad_bg_dialog))
            .drawVerticalScrollbar(scrollState)
            .verticalScroll(scrollState),
        contentAlignment = Alignment.BottomStart,
    ) {
        ad.Draw(
            size = NativeAdsRepository.SizeType.Medium,
            modifier = Modifier
                .fillMaxWidth()
        )

        // A Box overlays its children rather than stacking them in a column, so the divider is
        // drawn over the ad's bottom-left edge.
        StockDivider()
    }
}
