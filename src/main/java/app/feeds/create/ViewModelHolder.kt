package app.feeds.create

/**
 * Holds a strong reference to the view model, unlike ImageTarget's.
 */
internal class ViewModelHolder(val viewModel: CreatePostViewModel)
