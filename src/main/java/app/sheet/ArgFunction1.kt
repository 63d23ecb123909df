/*
 * Runs one of three actions chosen by kind. Kind 0 passes DradeZaRatingCallback.size to K1 on arg.
 * Kind 1 maps a friend-list state for a status action. Any other kind writes the string argument
 * into the view model text of the edit-photo fragment.
 */
package app.sheet

import features.friends.FriendsContract
import features.friends.FriendListState
import app.editphoto.EditPhotoFragment

class ArgFunction1(
    private val kind: Int,
    private val arg: Any
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                (arg as e4.d_2).K1(DradeZaRatingCallback.size)
            }
            1 -> {
                // arg must be a SetStatus action, or the cast in the when below fails.
                val action = arg as FriendsContract.Action
                val state = p1 as FriendListState
                // Each status value switches on one flag of the list state.
                when ((action as FriendsContract.Action.SetStatus).status.ordinal) {
                    0 -> state.copy(isLoading = true)
                    1 -> state.copy(isLoadingMore = true)
                    2 -> state.copy(hasError = true)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                val fragment = arg as EditPhotoFragment
                fragment.viewModel.text.value = p1 as String
                // Returns Unit so that the write fits the Any? result.
                Unit
            }
        }
    }
}
