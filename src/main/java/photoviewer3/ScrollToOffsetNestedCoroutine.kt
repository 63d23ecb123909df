/*
 * Subtracts pageOffset from scrollState.v(), truncates the result to Int, clamps it at 0 and calls
 * stateProvider.f(0, result); for example, 300 − 40.7 = 259.3 is sent as 259.
 */
package photoviewer3

class ScrollToOffsetNestedCoroutine(
    private val pageOffset: Float,
    private val stateProvider: k0.m0_2,
    private val scrollState: p1.b2_2,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val offset = (scrollState.v() - pageOffset).toInt()
        val clampedOffset = offset.coerceAtLeast(0)
        stateProvider.f(0, clampedOffset)
    }
}
