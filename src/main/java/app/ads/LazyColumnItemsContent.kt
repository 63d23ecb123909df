package app.ads

import actions.ActionController
import lazy.LazyListScope
import photoviewer3.ComposableLambda

// Fills a LazyColumn with one item per entry of the controller.
class LazyColumnItemsContent(
    val itemList: ActionController,
    val screen: NativeAdsListFragment
) : Function1<LazyListScope, Unit> {

    /**
     * When the controller reports zero entries, the list gets no rows.
     */
    override fun invoke(scope: LazyListScope) {
        // The count is read each time this runs; each row is built from its index when shown.
        scope.items(
            count = itemList.count(),
            itemContent = ComposableLambda(1776616483, LazyColumnItem(itemList, screen), true)
        )
    }
}
