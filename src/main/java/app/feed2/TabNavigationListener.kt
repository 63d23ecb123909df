/*
 * Opens the screen that matches a tapped chip, using the FeedsFragment's navigator and its host
 * activity. FEED and BEST_AUTHORS push new fragments. FAVORITE_POSTS uses a dedicated navigator
 * method. FAVORITE_AUTHORS opens a PlanScreenFragment with a string argument that selects its
 * list.
 */
package app.feed2

import android.os.Bundle
import app.chips.ChipItem
import app.planscreen.PlanScreenFragment
import app.dradeza.DradeZaFragment
import app.viewmodel.error.FeedFragment

class TabNavigationListener(val fragment: FeedsFragment) : (ChipItem) -> Unit {
    override fun invoke(item: ChipItem) {
        when (item.chip) {
            // FEED is the only case that passes the extra value 77 to openFragment.
            Chip.FEED -> fragment.getNavigator().openFragment(
                fragment.requireActivity(),
                FeedFragment(),
                77
            )
            Chip.BEST_AUTHORS -> fragment.getNavigator().openFragment(
                fragment.requireActivity(),
                DradeZaFragment()
            )
            Chip.FAVORITE_POSTS -> fragment.getNavigator()
                .openFavoritePosts(fragment.requireActivity())
            Chip.FAVORITE_AUTHORS -> {
                val screen = PlanScreenFragment()
                // The arguments are attached before openFragment, so the fragment already has them
                // when the navigator receives it.
                val args = Bundle()
                args.putString("FRAGMENT_TYPE_ARG", "FAVORITE_AUTHORS")
                screen.setArguments(args)
                fragment.getNavigator().openFragment(fragment.requireActivity(), screen)
            }
        }
    }
}
