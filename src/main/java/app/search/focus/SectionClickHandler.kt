/*
 * Forwards a clicked section id unchanged to the search view model as AdvancedVipSectionClicked.
 */
package app.search.focus

import search.filters.SearchMainStateUi.SearchAction

class SectionClickHandler(private val fragment: SearchMainFragment) : (String) -> Unit {
    override fun invoke(sectionId: String) {
        fragment.searchViewModel.dispatch(SearchAction.AdvancedVipSectionClicked(sectionId))
    }
}
