/*
 * Acts as one callable shared by three callers, with kind choosing how target and value are read.
 * Kind 0 sends a profile click to a PhotoViewerAction handler. Kind 1 sends a city query to the
 * search view model. Any other kind defers to or5.a.
 */
package photoviewer3

import app.photoviewer.PhotoViewerAction
import app.search.focus.SearchMainFragment
import searchmain.SearchMainContract
import yads.k45
import yads.or5

class DispatchingFunction(
    private val kind: Int,
    private val target: Any,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // The casts depend on kind; if kind is paired with the wrong target or value types, a
        // ClassCastException is thrown.
        return when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val function = target as (PhotoViewerAction) -> Unit
                // The value must be a non-null Long; a null value throws here.
                val profileId = value as Long
                function(PhotoViewerAction.ProfileClick(profileId))
                Unit
            }
            1 -> {
                val fragment = target as SearchMainFragment
                val query = value as String
                fragment.searchViewModel.dispatch(SearchMainContract.SearchAction.CityQueryChanged(query))
                Unit
            }
            else -> or5.a(target as String, value as k45)
        }
    }
}
