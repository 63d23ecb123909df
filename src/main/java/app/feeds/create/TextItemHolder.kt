/*
 * Carries the create-post view model together with a title and body.
 */
package app.feeds.create

class TextItemHolder(val viewModel: CreatePostViewModel, val title: String, val body: String)
