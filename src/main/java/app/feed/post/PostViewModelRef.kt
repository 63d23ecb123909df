package app.feed.post

/**
 * Хранит ссылку на [PostViewModel].
 */
class PostViewModelRef(val viewModel: PostViewModel)
