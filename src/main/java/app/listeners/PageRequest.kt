/*
 * Pairs a requested page number with the view model that asked for it.
 */
package app.listeners

class PageRequest(val page: Int, val viewModel : CouplesViewModel) {
}
