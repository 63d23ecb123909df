package app.search.focus

import searchmodel.SearchMainState

class SectionClickHandler(private val fragment: SearchMainFragment) : (String) -> Unit {
    /**
     * Passes the clicked section id to the view model unchanged.
     */
    override fun invoke(sectionId: String) {
        fragment.getSearchViewModel().onAction(SearchMainState.Action.AdvancedVipSectionClicked(sectionId))
    }
}
