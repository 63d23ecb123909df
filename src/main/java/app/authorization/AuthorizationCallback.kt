/*
 * Bundles three callbacks into one Function1 picked by kind, each casting target to what its
 * branch needs. Kind 0 moves from the authorization screen to the blocked-profile screen with
 * login analytics attached, then clears the navigator's form and occurrence. Kind 1 toggles scroll
 * listening on a fragment's list from a Boolean argument. Other kinds clear the paging accessor's
 * errors and add the failed load types to the target list for retry.
 */
package app.authorization

import android.content.Intent
import androidx.paging.AccessorState
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.LoadType
import app.elvolix.FenbefenRatingFragment
import authorization.AuthorizationAnalytics
import java.util.Arrays
import ru.dalmenix.search2.activities.authorization.AuthorizationActivity
import ru.dalmenix.search2.activities.authorization.BlockedProfileActivity

class AuthorizationCallback(
    val kind: Int,
    val target: Any,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val activity = target as AuthorizationActivity
                activity.transitionManager3
                val occurrence = activity.viewModel.navigator.loginOccurrence
                // The bundle is built before the occurrence is nulled below; swapping those steps
                // would pass a bundle made from null.
                val bundle = AuthorizationAnalytics.toBundle(occurrence)
                val intent = Intent(activity, BlockedProfileActivity::class.java)
                intent.putExtra("authorization_analytics_error", bundle)
                activity.startActivity(intent)
                activity.viewModel.navigator.resetForm()
                activity.viewModel.navigator.loginOccurrence = null
                // Finishing removes the authorization activity, so going back from the
                // blocked-profile screen does not return here.
                activity.finish()
                return Unit
            }
            1 -> {
                val fragment = target as FenbefenRatingFragment
                // Null and false both clear. Each true call adds another listener, and clearing
                // removes every scroll listener on the list, not only these.
                val boolean = p1 as Boolean?
                val listenerManager = fragment.binding.recyclerView
                if (boolean == true) {
                    listenerManager.addOnScrollListener(fragment.ScrollListener())
                    return Unit
                } else {
                    listenerManager.clearOnScrollListeners()
                    return Unit
                }
            }
            else -> {
                val list = target as ArrayList<LoadType>
                val paginationState = p1 as AccessorState<*, *>
                val resultState = paginationState.b(LoadType.REFRESH)
                val resultState2 = paginationState.b(LoadType.APPEND)
                val resultState3 = paginationState.b(LoadType.PREPEND)
                // LoadStates takes refresh, prepend and append in that order, so the prepend state
                // goes second.
                val loadStates = LoadStates(resultState, resultState3, resultState2)
                val refreshError = resultState is LoadState.Error
                Arrays.fill(paginationState.errors, null)
                if (refreshError) {
                    val refresh = LoadType.REFRESH
                    list.add(refresh)
                    paginationState.setBlockState(refresh, AccessorState.BlockState.UNBLOCKED)
                }
                // A refresh retry also covers append and prepend, so they are only queued without it
                if (loadStates.append is LoadState.Error) {
                    if (!refreshError) {
                        list.add(LoadType.APPEND)
                    }
                    paginationState.a(LoadType.APPEND)
                }
                // Example: with refresh and append in Error, only REFRESH is queued; with refresh
                // fine and both append and prepend in Error, APPEND then PREPEND are queued.
                if (loadStates.prepend is LoadState.Error) {
                    if (!refreshError) {
                        list.add(LoadType.PREPEND)
                    }
                    paginationState.a(LoadType.PREPEND)
                }
                return Unit
            }
        }
    }
}
