package app.userprofile

import app.profile.ProfileInfoVO

class GiftsStateCollector(private val viewModel: UserProfileViewModel) {
    suspend operator fun invoke(gifts: ProfileInfoVO?) {
        viewModel.makeChange(ProfileEvent.GiftsLoaded(gifts))
    }
}
