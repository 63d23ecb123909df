package photoviewer3

class ScrollToOffsetCoroutine(
    private val pageOffset: Float,
    private val stateProvider: k0.m0_2,
    private val scrollState: p1.b2_2,
) : suspend (zp.f0_2) -> Unit {
    override suspend fun invoke(scope: zp.f0_2) {
        val targetOffset = (scrollState.v() - pageOffset).toInt()
        // Clamped at zero: v() 100 minus pageOffset 150.5 gives -50, which is passed as 0.
        val scrollOffset = targetOffset.coerceAtLeast(0)
        stateProvider.f(0, scrollOffset)
    }
}
