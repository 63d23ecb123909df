/*
 * Reacts to a new enabled flag. It reads alwaysVisible before sending EnabledChanged, then
 * requests a load of the current section only if the screen is visible, enabled and not always
 * visible.
 */
package features.friends

class FriendsEnabledObserver(private val viewModel: FriendsContract) : suspend (Boolean) -> Unit {
    override suspend fun invoke(enabled: Boolean) {
        val alwaysVisible = viewModel.uiState.b.value.alwaysVisible
        viewModel.onEvent(FriendsContract.Event.EnabledChanged(enabled))
        if (viewModel.isScreenVisible && enabled && !alwaysVisible) {
            viewModel.sendEffect(FriendsContract.Effect.Load(viewModel.uiState.b.value.currentSection()))
        }
    }
}
