/*
 * One-argument callback that routes value by kind: kind 0 delivers a chosen gallery menu item to a
 * photo viewer action handler, and kind 2 sets the search results tab names.
 */
package photoviewer3

import mint.dating.R
import app.photoviewer.PhotoViewerAction
import app.search2.SearchResultsFragment

/**
 * kind picks the branch and receiver must match its cast.
 */
public final class LambdaDispatcher(
    val kind: Int,
    val receiver: Any?,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val onAction = receiver as (PhotoViewerAction) -> Unit
                // value must be a GalleryMenuItem, or the cast throws.
                onAction(PhotoViewerAction.OnMenuAction(value as GalleryMenuItem))
            }
            2 -> {
                val fragment = receiver as SearchResultsFragment
                // Nothing happens when tabLayout is null; a null country name or value becomes an
                // empty string.
                fragment.tabLayout?.setLeftCenterRightNames(
                    fragment.searchViewModel.countryName.value ?: "",
                    value as String? ?: "",
                    fragment.getString(R.string.search_results_near_tab),
                )
            }
            // The program makes no other kind.
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
