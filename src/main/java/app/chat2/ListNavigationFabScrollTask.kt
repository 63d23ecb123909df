package app.chat2

/**
 * Coroutine body launched by ListNavigationFab; scrolls the chat list to the first item.
 */
class ListNavigationFabScrollTask(
    val viewModel: k0.m0_2
) : suspend (zp.f0_2) -> Unit {
    override suspend fun invoke(scope: zp.f0_2) {
        // The only step here is passing viewModel with index 0.
        k0.m0_2.k(viewModel, 0)
    }
}
