package app.userprofile

import app.vo.ProfileVO

class ProfileStateCollector(private val viewModel: UserProfileViewModel) {
    suspend operator fun invoke(profileState: ProfileVO) {
        viewModel.makeChange(ProfileEvent.ProfileLoaded(profileState))
    }
}
