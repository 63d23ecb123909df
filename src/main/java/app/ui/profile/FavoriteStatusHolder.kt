/*
 * Passes the view model into AuthorInFavoritesRequestCallback for the favorites status request.
 */
package app.ui.profile

internal class FavoriteStatusHolder(val viewModel: UserFeedsViewModel)
