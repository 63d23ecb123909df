package app.balance

import app.feed.ui.RefillHistoryScreen

// History list of the balance screen with its callbacks remembered per fragment.
class BalanceListContent(
    val items: List<*>,
    val fragment: BillingFragment,
    val listState: k0.m0_2,
    loadingState: p1.d2_2,
    loadingNextPageState: p1.d2_2,
) : (p1.o_2, Int) -> Unit {
    val loadingState: p1.r4_2 = loadingState
    val loadingNextPageState: p1.r4_2 = loadingNextPageState

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: p1.o_2, changed: Int) {
        // With changed = 2 the second argument to w is false, and with 3 it is true. When w
        // returns false, nothing is drawn and P runs instead.
        if (composer.w(changed and 1, (changed and 3) != 2)) {
            val isLoading = loadingState.value as Boolean
            val isLoadingNextPage = loadingNextPageState.value as Boolean
            val fragment = this.fragment
            val rangeHandlerChanged = composer.I(fragment)
            var rangeHandler = composer.G()
            val empty = p1.o_2.a_2.a
            // The sentinel is compared by identity. On the first call it is found, and
            // FragmentLambdas kind 0 is built; that callback stores the requested range on the
            // fragment and loads it.
            if (rangeHandlerChanged || rangeHandler === empty) {
                rangeHandler = FragmentLambdas(0, fragment)
                composer.x(rangeHandler)
            }
            val onRange = rangeHandler as (Any?) -> Any?
            val itemHandlerChanged = composer.I(fragment)
            var itemHandler = composer.G()
            if (itemHandlerChanged || itemHandler === empty) {
                itemHandler = HistoryItemClickHandler(0, fragment)
                composer.x(itemHandler)
            }
            val onItem = itemHandler as (Any?) -> Any?
            val linkHandlerChanged = composer.I(fragment)
            var linkHandler = composer.G()
            if (linkHandlerChanged || linkHandler === empty) {
                linkHandler = LinkOpener(fragment)
                composer.x(linkHandler)
            }
            val onLink = linkHandler as (Any?) -> Any?
            RefillHistoryScreen(items, isLoading, isLoadingNextPage, onRange, onItem, onLink, null, listState, composer, 0)
        } else {
            composer.P()
        }
    }
}
