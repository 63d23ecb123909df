package app.ads

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import z6.c_2

/**
 * Item content for a lazy list: renders the loaded item at the given index and,
 * where the holder's [NativeAdsListFragment.adRequest] asks for it, an ad after it.
 */
internal class LazyItemRenderer(
    private val source: c_2<*>,
    private val holder: NativeAdsListFragment
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // A null from b(index) skips the label but still allows the ad check.
        val entityId = source.b(index)
        if (entityId != null) {
            holder.renderPositionLabel(index, entityId)
        }
        val adRequest = holder.adRequest
        // No ad without an adRequest; otherwise shouldShowAt decides from the index and c().
        if (adRequest != null && adRequest.shouldShowAt(index, source.c())) {
            holder.renderAd()
        }
    }
}
