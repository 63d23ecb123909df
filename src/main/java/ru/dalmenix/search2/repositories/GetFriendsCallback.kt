/*
 * Handles the response to a friends-page request for the gift view model. On success it appends
 * the page's profiles and pushes them to observers. On failure it posts the error. Both paths end
 * by turning loading off.
 */
package ru.dalmenix.search2.repositories

import app.pririnor.GiveGiftViewModel
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.friends.GetFriendsCommand

internal class GetFriendsCallback(val host: GiveGiftViewModel.FriendsHost, val command: GetFriendsCommand) : CoreTaborClient.BaseCallback()
{
    override fun onSuccess() {
        val friendsCommand = command;
        val list = friendsCommand.list;
        val pagesCount = friendsCommand.pagesCount;
        val friendsHost = host;
        val viewModel = friendsHost.viewModel;
        val profiles = viewModel.profileList;
        val page = friendsHost.getPage();
        // Pages are counted from zero. With pagesCount 3, page 2 is the last page, so it sets
        // hasPendingRequest and fires successEvents before its profiles are added.
        if (page + 1 == pagesCount) {
            viewModel.hasPendingRequest = true;
            viewModel.successEvents.setValue(null);
        }

        val result = list.map { it.profileData };
        profiles.addAll(result);
        if (page == 0) {
            viewModel.validateRecipients(result);
        }
        viewModel.friendsEvents.setValue(result);
        viewModel.loadingEvents.setValue(false);
    }

    override fun onFailure(error: TaborError) {
        val friendsHost = host;
        friendsHost.viewModel.errorEvents.setValue(error);
        friendsHost.viewModel.loadingEvents.setValue(false);
    }
}
