/*
 * Keeps the result and label of a suspended call, and re-enters viewModel.getRemoteImage with null
 * when resumed.
 */
package photos

class GetRemoteImageContinuation(
    val viewModel: PhotosViewModel
) {
    var result: Any? = null
    var label: Int = 0

    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Marks the continuation as resumed
        label = label or Int.MIN_VALUE
        return viewModel.getRemoteImage(null)
    }
}
