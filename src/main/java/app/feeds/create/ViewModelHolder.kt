/*
 * Wraps the create-post view model in a single-field holder.
 */
package app.feeds.create

class ViewModelHolder(val viewModel: CreatePostViewModel)
