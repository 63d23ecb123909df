package app.userprofile

import app.vo.ProfileVO

class ProfileInfoCollector(private val viewModel: UserProfileViewModel) {
    suspend operator fun invoke(profile: ProfileVO) {
        viewModel.makeChange(ProfileEvent.ProfileInfoLoaded(profile))
        viewModel.dispatch(UserProfileAction.ProfileInfoRequested)
    }
}
