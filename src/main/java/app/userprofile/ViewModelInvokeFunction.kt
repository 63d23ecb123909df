package app.userprofile

/** Bound reference that dispatches the refresh action to the view model. */
internal class ViewModelInvokeFunction(
    private val viewModel: UserProfileViewModel,
) : () -> Unit {
    /**
     * Every invocation dispatches Refresh; repeated calls are not merged here.
     */
    override fun invoke() {
        viewModel.dispatch(UserProfileAction.Refresh)
    }
}
