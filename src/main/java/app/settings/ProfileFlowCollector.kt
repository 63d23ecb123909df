/*
 * Gets the profile flow for the account's current profile id and passes it to cq.i_2.h, together
 * with a ProfileUpdateCollector for the same view model.
 */
package app.settings

class ProfileFlowCollector(
    private val viewModel: SettingsMainMenuViewModel
) : suspend (zp.f0_2) -> Unit {

    override suspend fun invoke(scope: zp.f0_2) {
        val flow = viewModel.profileService.profileFlow(
            viewModel.profileService.account.currentProfileId()
        )

        val collector = ProfileUpdateCollector(viewModel)
        cq.i_2.h(flow, collector)
    }
}
