package app.callbacks4

/**
 * Хранилище синглтонов composable-лямбд для чата поддержки.
 */
object SupportChatLambdas {
    /**
     * These return the top-level instances, so no new lambda is created.
     */
    val lazyInfiniteListContent = LazyInfiniteListContent
    val chatItemContent = SupportChatItemContent
}
