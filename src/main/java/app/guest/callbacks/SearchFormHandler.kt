/*
 * One-argument callback that picks its body by kind. Kind 0 reacts to list scrolling by recording
 * and loading the pages of the first and last visible guests. Kind 1 copies a focus flag into a
 * state holder, and kind 2 enables or disables the confirm button. Any other kind updates
 * remember-me and may report that it was turned off.
 */
package app.guest.callbacks

import analytics.LoginAnalytics
import authorization3.AuthorizationViewModel
import l2.j0_2
import androidx.compose.runtime.d2_2
import app.jalmelix.EmailConfirmFragment

class SearchFormHandler(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> { val fragment = target as GuestListFragment
            val visibleItems = fragment.listState.j().j()
            // Крайний левый видимый элемент → его page
            val minPage = visibleItems.firstOrNull()?.let { fragment.getViewModel().guestList.e()?.getOrNull(it.index)?.page }
            // Крайний правый видимый элемент → его page
            val lastIndex = visibleItems.lastOrNull()?.index
            // The page is looked up in the view model's guest list by item index. If the list is
            // null or the index is past its end, the result is null and the block below is
            // skipped.
            val maxPage = lastIndex?.let { fragment.getViewModel().guestList.e()?.getOrNull(it)?.page }
            if (minPage != null && maxPage != null) {
                val viewModel = fragment.getViewModel()
                viewModel.firstVisiblePage = minPage
                viewModel.lastVisiblePage = maxPage
                // Both edge pages are loaded, so when the first and last visible items share a
                // page, that page is requested twice.
                viewModel.loadPage(minPage)
                viewModel.loadPage(viewModel.lastVisiblePage)
            }
            // У конца списка подгружаем следующую страницу
            if (lastIndex != null && lastIndex > fragment.listState.j().f() - 15) fragment.getViewModel().let { it.loadPage(it.lastVisiblePage + 1) }
            Unit
        }
        1 -> { val focusChanged = target as d2_2<Boolean>
            focusChanged.value = (p1 as j0_2).hasFocus
            Unit
        }
        2 -> { val fragment = target as EmailConfirmFragment
            fragment.binding.confirmButton.setEnabled(p1 as Boolean)
            Unit
        }
        else -> { val viewModel = target as AuthorizationViewModel; val isChecked = p1 as Boolean
            val local = isChecked
            val snapshot = viewModel.loginInteractor.analytics
            // The previous value is read before the new one is stored. This means the event is
            // sent only when the value changes from true to false while a session exists. The cast
            // throws if the stored value is null.
            val previous = viewModel.rememberMe.value as Boolean
            // When buildEvent returns null, nothing is tracked, but the new value is still stored.
            if (snapshot.getSession() != null && previous && !local) snapshot.buildEvent(LoginAnalytics.Event.REMEMBER_ME_DISABLED)?.let { snapshot.tracker.loginRememberMeDisabled(it) }
            viewModel.rememberMe.value = isChecked
            Unit
        }
    }
}
