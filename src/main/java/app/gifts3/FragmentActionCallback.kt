/*
 * Dispatches an incoming value by kind. Kind 0 shows an API error through the transition manager.
 * Kind 1 asks the target function to navigate to a friends filter for a Long id. Kind 2 passes a
 * bitmap on with the target. Any other kind refreshes the pages around the full-screen photo
 * viewer's current page. That last case finds fragments by the position stored in their arguments,
 * gives each the photo id now listed for that position, and then updates the activity's views.
 */
package app.gifts3

import account.TransitionManager
import android.graphics.Bitmap
import features.friends.RequestFilters
import ru.dalmenix.search.activities.photos.PhotoFullScreenActivity
import ru.dalmenix.search2.activities.photos.PhotoFragment
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.enums.FriendListType
import yads.ii1
import yads.yi1

class FragmentActionCallback(private val kind: Int, private val target: Any) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        return when (kind) {
            0 -> { val error = it as TaborError; with(target as UserGiftsFragment) {
                getUserGiftsFragmentAction
                TransitionManager.showTaborError(this, error)
            Unit } }
            // The id is wrapped in a filter over all friends. Kind 1 returns Unit whatever the
            // target function returns.
            1 -> { (target as Function1<Any?, Any?>).invoke(RequestFilters.Navigation.FriendsFilter(it as Long, FriendListType.AllFriends))
            Unit }
            2 -> ii1.a(target as yi1, it as Bitmap)
            else -> with(target as PhotoFullScreenActivity) {
                val position = binding.viewPager.currentItem
                // For example, with the pager on page 4, these three filters collect the fragments
                // tagged 3, 4 and 5. Fragments with no arguments yield null and never match.
                val previousFragments = supportFragmentManager.fragments.filter { it.arguments?.getInt("FRAGMENT_POSITION_ARG", -1) == position - 1 }
                val currentFragments = supportFragmentManager.fragments.filter { it.arguments?.getInt("FRAGMENT_POSITION_ARG", -1) == position }
                val nextFragments = supportFragmentManager.fragments.filter { it.arguments?.getInt("FRAGMENT_POSITION_ARG", -1) == position + 1 }
                // Hand the pages around the current one the photo ids now stored for their positions
                viewModel.photoIds.value!![position - 1]?.let { photoId -> previousFragments.forEach { (it as? PhotoFragment)?.updatePhoto(photoId) } }
                // photoIds must already hold a value, since !! throws on null. A null id skips
                // that page's fragments, and any match that is not a PhotoFragment is passed over.
                viewModel.photoIds.value!![position]?.let { photoId -> currentFragments.forEach { (it as? PhotoFragment)?.updatePhoto(photoId) } }
                viewModel.photoIds.value!![position + 1]?.let { photoId -> nextFragments.forEach { (it as? PhotoFragment)?.updatePhoto(photoId) } }
                // updateViews runs only after all three page groups have received their ids.
                updateViews()
                Unit
            }
        }
    }
}
