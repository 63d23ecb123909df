/*
 * Wraps a FaqSectionsViewModel so a sections request callback can reach it.
 */
package app.list

class ViewModelHolder(
    val viewModel: FaqSectionsViewModel
)
