/*
 * Packs two callbacks into one Function1 selected by kind. Kind 0 shows a login error on the
 * authorization activity together with the navigator's errorOccurrence. Other kinds apply a
 * successful remote-mediator result to the paging accessor state and return a Boolean.
 */
package app.authorization

import androidx.paging.AccessorState
import androidx.paging.LoadType
import androidx.paging.RemoteMediator
import authorization.AuthorizationErrorDisplay
import ru.dalmenix.search2.activities.authorization.AuthorizationActivity
import ru.dalmenix.search2.client.api.TaborError

class ErrorOrLoadStateCallback(
    val kind: Int,
    val target: Any?
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val activity = target as AuthorizationActivity
                val loginProcessError = p1 as TaborError
                val lastOccurrence = activity.viewModel.navigator.errorOccurrence
                AuthorizationErrorDisplay.showError(activity, loginProcessError, lastOccurrence)
                return Unit
            }
            else -> {
                val success = target as RemoteMediator.MediatorResult.Success
                val state = p1 as AccessorState<*, *>
                state.a(LoadType.REFRESH)
                // At end of pagination all three types become COMPLETED and pending requests are
                // dropped; otherwise only prepend and append are unblocked and refresh keeps its
                // block state.
                if (success.endOfPaginationReached) {
                    state.setBlockState(LoadType.REFRESH, AccessorState.BlockState.COMPLETED)
                    state.setBlockState(LoadType.PREPEND, AccessorState.BlockState.COMPLETED)
                    state.setBlockState(LoadType.APPEND, AccessorState.BlockState.COMPLETED)
                    state.pendingRequests.clear()
                } else {
                    state.setBlockState(LoadType.PREPEND, AccessorState.BlockState.UNBLOCKED)
                    state.setBlockState(LoadType.APPEND, AccessorState.BlockState.UNBLOCKED)
                }
                // Prepend and append errors are cleared in both cases.
                state.setError(LoadType.PREPEND, null)
                state.setError(LoadType.APPEND, null)
                // Boxed true when c() returns non-null.
                return java.lang.Boolean.valueOf(state.c() != null)
            }
        }
    }
}
