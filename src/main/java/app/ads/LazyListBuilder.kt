package app.ads

import androidx.compose.foundation.lazy.LazyListScope

/**
 * Content builder for a LazyColumn: adds one item per element of [items].
 */
internal class LazyListBuilder(
    private val items: List<Any>,
    private val holder: NativeAdsListFragment
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // No keys are given, so items are identified by position only.
        scope.items(items.size, null, ListItemLookup(items), ListItemContent(items, holder, items))
    }
}
