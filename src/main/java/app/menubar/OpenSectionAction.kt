/*
 * Opens the profile info screen for a NavigateToProfile effect, passing its promoId and true;
 * other effects fail the cast.
 */
package app.menubar

import app.data.filters.MenuBarStateUi

class OpenSectionAction(
    private val fragment: MenuBarFragment,
    private val action: MenuBarStateUi.SideEffect
) : () -> kotlin.Unit {
    override fun invoke() {
        fragment.getTransitionManager().openProfileInfo(fragment.requireActivity(), (action as MenuBarStateUi.SideEffect.NavigateToProfile).promoId, true)
    }
}
