package app.feeds.create


/**
 * Hands an image saved to a file back to the create post screen: [owner] is the image target
 * that asked for it.
 */
internal class CreatePostStateHolder(val owner: CreatePostViewModel.ImageTarget)
