/*
 * Bundles five unrelated zero-argument callbacks into one Function0 class. The constructor's kind
 * picks the handler, and target is cast to whatever type that handler needs. Kind 0 builds a
 * ShopViewModel from a StoreCategoryFragment's arguments and returns it; the other kinds act on
 * their target and yield Unit. A target of the wrong type for its kind fails with
 * ClassCastException when invoke runs, not at construction.
 */
package app.callbacks3

import androidx.compose.runtime.MutableState

import app.services.ServicesMainFragment

import app.search.focus.SearchMainFragment
import search.filters.SearchMainStateUi

import app.dramevia.LikeListType
import app.dramevia.SympathyAction

import ru.dalmenix.search2.commands.GetShopItemsCommand


class ShopActionFunction0(
    val kind: Int,
    val target: Any
) : Function0<Any?> {

    // kind selects which handler the shared lambda class runs
    override fun invoke(): Any? {
        // Any kind other than 0 to 3 falls through to the services handler.
        return when (kind) {
            0 -> createViewModel(target as StoreCategoryFragment)
            1 -> clearState(target as MutableState<Boolean>)
            2 -> openSwipesTab(target as Function1<SympathyAction, Unit>)
            3 -> searchById(target as SearchMainFragment)
            else -> openHelpScreen(target as ServicesMainFragment)
        }
    }

    private fun createViewModel(fragment: StoreCategoryFragment): ShopViewModel {
        val args = fragment.arguments
        // A missing bundle and a missing key both give -1, which the constructor call below turns
        // into a null category id; an id of 0 is kept, while -1 becomes null.
        val id = args?.getInt("CATEGORY_ID_EXTRA", -1) ?: -1
        val title = fragment.arguments?.getString("CATEGORY_TITLE_EXTRA")
        val type = fragment.arguments?.getString("CATEGORY_TYPE_EXTRA") ?: ""
        return ShopViewModel(
            categoryId = if (id > -1) id else null,
            categoryTitle = title,
            categoryType = GetShopItemsCommand.CategoryType.parse(type = type)
        )
    }

    private fun clearState(state: MutableState<Boolean>) {
        state.value = false
    }

    private fun openSwipesTab(callback: Function1<SympathyAction, Unit>) {

        callback.invoke(SympathyAction.SetTab(tab = LikeListType.Swipes))
    }

    private fun searchById(fragment: SearchMainFragment) {
        fragment.searchViewModel.dispatchAction(SearchMainStateUi.SearchAction.SearchByIdClicked)
    }

    private fun openHelpScreen(fragment: ServicesMainFragment) {
        fragment.transitionManager.openHelpScreen(fragment.requireActivity())
    }

}
