/*
 * Passes the outcome of a favorites check to the holder's view model. After success it sends the
 * command's isInFavorites value, and after failure it sends the request error, each to its own
 * view-model field.
 */
package ru.dalmenix.search2.repositories

import app.ui.profile.FavoriteStatusHolder
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetIsAuthorInFavoritesCommand

class IsAuthorInFavoritesCallback(
    private val holder: FavoriteStatusHolder,
    private val command: GetIsAuthorInFavoritesCommand
) : CoreTaborClient.BaseCallback() {
    override fun onFailure(error: TaborError) {
        holder.viewModel.error.j(error)
    }

    override fun onSuccess() {
        holder.viewModel.isInFavorites.j(command.isInFavorites)
    }
}
