/*
 * Carries the requested page number together with its view model.
 */
package app.dradeza

class PageRequest(val page: Int, val viewModel: DradeZaViewModel)
