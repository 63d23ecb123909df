package app.userprofile

class PhotoCountCollector(private val viewModel: UserProfileViewModel) {

    suspend operator fun invoke(photoCount: Int) {
        viewModel.sendEvent(UserProfileIntent.PhotoCountChanged(photoCount))
    }
}
