/*
 * Wraps a GiveGiftViewModel reference in an object that holds nothing else.
 */
package app.pririnor

internal class ViewModelHolder(
    val viewModel: GiveGiftViewModel
)
