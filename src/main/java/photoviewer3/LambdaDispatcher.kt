package photoviewer3

import android.view.View
import billing2.BillingRefillFragment
import mint.dating.R
import app.photoviewer.PhotoViewerAction
import app.search2.SearchResultsFragment

/**
 * kind picks the branch and receiver must match its cast; every kind other than 0 or 1 takes the
 * last.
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
                onAction(PhotoViewerAction.OnMenuAction(value as GalleryMenuItem))
            }
            1 -> {
                val fragment = receiver as BillingRefillFragment
                // Null hides the layout, as false does.
                fragment.binding.emptyLayout.visibility = when (value as Boolean?) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }
            }
            else -> {
                val fragment = receiver as SearchResultsFragment
                // A null country or value shows as an empty name.
                fragment.tabLayout?.setLeftCenterRightNames(
                    fragment.viewModel.countryName.value ?: "",
                    value as String? ?: "",
                    fragment.getString(R.string.search_results_near_tab),
                )
            }
        }
    }
}
