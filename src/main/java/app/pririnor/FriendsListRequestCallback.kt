package app.pririnor

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.friends.GetFriendsCommand

/**
 * One page of the owner's friends for the recipient list. A page adds its profiles; an empty page
 * ends the paging. After the first page the list decides the recipient (see validateRecipients).
 */
internal class FriendsListRequestCallback(
    private val viewModel: GiveGiftViewModel,
    private val command: GetFriendsCommand,
    private val page: Int,
) : CoreTaborClient.BaseCallback() {

    override fun onSuccess() {
        viewModel.loadingEvents.value = false
        val profiles = command.list.mapNotNull { it.profileData }
        if (profiles.isEmpty()) {
            viewModel.loadingProfile = true
            viewModel.successEvents.value = null
        } else {
            viewModel.profileList.addAll(profiles)
            viewModel.friendsEvents.value = profiles
        }
        if (page == 0) viewModel.validateRecipients(viewModel.profileList)
    }

    override fun onFailure(error: TaborError) {
        viewModel.loadingEvents.value = false
        viewModel.errorEvents.value = error
    }
}
