/*
 * Wraps a UserGiftViewModel so it can be handed to the single-gift request callback.
 */
package app.gifts2

class ViewModelHolder(val viewModel: UserGiftViewModel)
