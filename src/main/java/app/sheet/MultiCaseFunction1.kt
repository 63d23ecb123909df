/*
 * Dispatches on kind. Kind 0 wraps a SourceItem and the function held in arg into a MappedItem.
 * Kind 1 sends a menu action for the gallery item to arg. Any other kind sends a city-suggestion
 * click to the search view model.
 */
package app.sheet

import app.photoviewer.PhotoViewerAction
import photoviewer3.GalleryMenuItem
import app.search.focus.SearchMainFragment
import search.filters.SearchAction
import ru.dalmenix.structures.IdNameData

class MultiCaseFunction1(
    val kind: Int,
    private val arg: Any
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                return MappedItem(p1 as SourceItem, arg as Function1<Any?, Any?>)
            }

            1 -> {
                (arg as Function1<Any?, Any?>).invoke(PhotoViewerAction.OnMenuAction(p1 as GalleryMenuItem))
                // Only kind 0 returns a value other than Unit.
                return Unit
            }

            else -> {
                val fragment = arg as SearchMainFragment
                val item = p1 as IdNameData
                fragment.searchViewModel.send(SearchAction.CitySuggestionClicked(item))
                return Unit
            }
        }
    }
}
