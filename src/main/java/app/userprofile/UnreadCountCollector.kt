package app.userprofile

class UnreadCountCollector(private val viewModel: UserProfileViewModel) {
    suspend operator fun invoke(count: Int) {
        viewModel.makeChange(ProfileEvent.UnreadCountLoaded(count))
    }
}
