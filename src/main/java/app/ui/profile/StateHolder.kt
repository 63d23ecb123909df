/*
 * Wraps a reference to the feed screen's view model.
 */
package app.ui.profile

internal class StateHolder(val viewModel: UserFeedsViewModel)
