package photoviewer3

class DelayedInvokeLambda(
        val state: k0.m0_2,
        val sheetController: () -> Unit
) : suspend (zp.f0_2) -> Unit {
    override suspend fun invoke(coroutineScope: zp.f0_2) {
        // Order matters: state.f(0, 0) runs before the sheet controller is called.
        state.f(0, 0)
        sheetController()
    }
}
