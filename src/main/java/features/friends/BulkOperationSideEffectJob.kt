/*
 * Runs one bulk operation through the view model's loader and reports it as BulkOperationChanged,
 * with true before the call and false after it. A failure other than cancellation becomes an Error
 * effect aimed at that operation. The finally block removes the operation from
 * runningBulkOperations whether the call succeeds, fails or is cancelled.
 */
package features.friends

import kotlinx.coroutines.CancellationException
import ru.dalmenix.search2.client.api.TaborError

/**
 * Side effect: выполняет bulk-операцию через loader и сообщает о её начале и завершении.
 */
class BulkOperationSideEffectJob(
    private val viewModel: FriendsViewModel2,
    private val operation: FriendsViewModel2.BulkOperation,
) {
    private fun dispatchChanged(operation: FriendsViewModel2.BulkOperation, inProgress: Boolean) {
        viewModel.dispatch(FriendsViewModel2.Action.BulkOperationChanged(operation, inProgress))
    }

    private fun dispatchError(operation: FriendsViewModel2.BulkOperation, error: Throwable) {
        viewModel.emit(
            FriendsViewModel2.Effect.Error(
                TaborError.wrap(error),
                FriendsViewModel2.ErrorTarget.Operation(operation),
            )
        )
    }

    suspend fun execute() {
        val loader = viewModel.loader
        dispatchChanged(operation, true)
        try {
            // Порядок ветвей соответствует порядку объявления BulkOperation
            when (operation.ordinal) {
                // Because the choice rests on ordinal, reordering the enum changes which loader
                // call runs; an ordinal above 3 throws NoWhenBranchMatchedException, which the
                // Exception catch turns into an error effect.
                0 -> loader.runFirstBulkOperation()
                1 -> loader.runSecondBulkOperation()
                2 -> loader.runThirdBulkOperation()
                3 -> loader.runFourthBulkOperation()
                else -> throw NoWhenBranchMatchedException()
            }
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation working; the finally block still clears the
            // running entry and dispatches false.
            throw e
        } catch (e: Exception) {
            dispatchError(operation, e)
        } finally {
            viewModel.runningBulkOperations.remove(operation)
            dispatchChanged(operation, false)
        }
    }
}
