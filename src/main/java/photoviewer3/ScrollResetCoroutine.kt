package photoviewer3

class ScrollResetCoroutine(
    private val stateProvider: k0.m0_2,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // The arguments are always 0 and 0, whatever the current state.
        stateProvider.f(0, 0)
    }
}
