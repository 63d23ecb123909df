/*
 * Holds a FenbefenMainViewModel reference and defines no behavior of its own.
 */
package app.fenbefen

class ViewModelHolder(val viewModel: FenbefenMainViewModel)
