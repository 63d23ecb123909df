/*
 * Subtracts pageOffset from scrollState.v(), truncates the result to Int, raises negatives to 0
 * and passes it with 0 to stateProvider.f; for example, 120 − 150.5 = −30.5 truncates to −30 and
 * is sent as 0.
 */
package photoviewer3

class ScrollToOffsetCoroutine(
    private val pageOffset: Float,
    private val stateProvider: k0.m0_2,
    private val scrollState: p1.b2_2,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val targetOffset = (scrollState.v() - pageOffset).toInt()
        val scrollOffset = targetOffset.coerceAtLeast(0)
        stateProvider.f(0, scrollOffset)
    }
}
