/*
 * Just carries a FenbefenMainViewModel in its viewModel property, with no other members.
 */
package app.fenbefen

class ViewModelReference(val viewModel: FenbefenMainViewModel)
