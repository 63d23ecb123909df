package photoviewer3

class DelayedInvokeLambda(
        val state: k0.m0_2,
        val sheetController: () -> Unit
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: kotlinx.coroutines.CoroutineScope) {
        // Order matters: state.f(0, 0) runs before the sheet controller is called.
        state.f(0, 0)
        sheetController()
    }
}
