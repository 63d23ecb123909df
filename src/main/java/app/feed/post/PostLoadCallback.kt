/*
 * Turns a loaded post into the flat item list shown by PostCommentsAdapter. Merged content blocks
 * become text, image, video or short-content items, with a spacer inserted each time the block
 * type changes, and a FeedPostItem always comes last. Only the first photo, video or GIF gets the
 * preview size; text does not use it up. The callback then publishes the items, the post and the
 * favorite flag, and either requests the first page of comments or shows an empty-comments
 * placeholder.
 */
package app.feed.post

import app.feed.comments.PostCommentsAdapter
import app.feed.mergeConsecutiveTextContent
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.structures.feed.post.PostContentType
import ru.dalmenix.search2.data.feed.post.PostData
import ru.dalmenix.structures.feed.post.PostType
import ru.dalmenix.search2.repositories.FeedsRepository

/**
 * Колбэк загрузки поста.
 */
internal class PostLoadCallback(private val viewModel: PostViewModel) : FeedsRepository.PostCallback {
    override fun onLoaded(post: PostData) {
        // The post is stored on the view model before any event below is posted.
        viewModel.postData = post

        val items: MutableList<Any> = ArrayList()

        // This is the size of shortContent, or null when there is no shortContent.
        val previewSize = if (viewModel.shortContent != null) viewModel.shortContent!!.size else null

        val mergedContent = post.content.mergeConsecutiveTextContent()
        // Starting at null makes the first block of any type get a leading spacer. For example,
        // TEXT, TEXT, PHOTO, PHOTO, TEXT yields Spacer, Text, Text, Spacer, Image(previewSize),
        // Image(null), Spacer, Text.
        var lastContentType: PostContentType? = null
        // This becomes true after the first media item, so every later photo, video or GIF gets a
        // null size.
        var isFirstPostPreview = false
        for (i in mergedContent.indices) {
            val content = mergedContent[i]
            when (content.type) {
                PostContentType.TEXT -> {
                    if (lastContentType != PostContentType.TEXT) {
                        items.add(PostCommentsAdapter.SpacerItem())
                    }
                    // Null text becomes an empty TextItem rather than being skipped.
                    items.add(
                        PostCommentsAdapter.TextItem(
                            content.text ?: ""
                        )
                    )
                    lastContentType = PostContentType.TEXT
                }

                PostContentType.PHOTO -> {
                    if (lastContentType != PostContentType.PHOTO) {
                        items.add(PostCommentsAdapter.SpacerItem())
                    }

                    if (!isFirstPostPreview) {
                        items.add(
                            PostCommentsAdapter.ImageItem(
                                content.img ?: "",
                                previewSize
                            )
                        )
                        isFirstPostPreview = true
                    } else {
                        items.add(
                            PostCommentsAdapter.ImageItem(
                                content.img ?: "",
                                null
                            )
                        )
                    }
                    lastContentType = PostContentType.PHOTO
                }

                PostContentType.VIDEO -> {
                    if (lastContentType != PostContentType.VIDEO) {
                        items.add(PostCommentsAdapter.SpacerItem())
                    }

                    if (!isFirstPostPreview) {
                        items.add(
                            PostCommentsAdapter.VideoItem(
                                content.youtubeVideoId ?: "",
                                content.img ?: "",
                                previewSize
                            )
                        )
                        isFirstPostPreview = true
                    } else {
                        items.add(
                            PostCommentsAdapter.VideoItem(
                                content.youtubeVideoId ?: "",
                                content.img ?: "",
                                null
                            )
                        )
                    }
                    lastContentType = PostContentType.VIDEO
                }

                PostContentType.GIF -> {
                    if (lastContentType != PostContentType.GIF) {
                        items.add(PostCommentsAdapter.SpacerItem())
                    }

                    // contentObject is force-unwrapped here, so a GIF block without it throws.
                    if (!isFirstPostPreview) {
                        items.add(
                            PostCommentsAdapter.ShortContentItem(
                                content.contentObject!!,
                                previewSize
                            )
                        )
                        isFirstPostPreview = true
                    } else {
                        items.add(
                            PostCommentsAdapter.ShortContentItem(
                                content.contentObject!!,
                                null
                            )
                        )
                    }
                    lastContentType = PostContentType.GIF
                }
            }
        }

        // Private posts get a spacer of size 20 before the post item.
        if (post.post.postType == PostType.PRIVATE) {
            items.add(PostCommentsAdapter.SpacerItem(20))
        }

        items.add(
            PostCommentsAdapter.FeedPostItem(
                post.post,
                post.user
            )
        )
        viewModel.commentsPageEvent.postValue(items)

        viewModel.postEvent.postValue(post)
        // The flag is true only for PUBLIC posts with a nonzero interestId, so a PUBLIC post with
        // interestId 0 gives false. Unlike the events above, this one uses setValue.
        viewModel.isFavoriteLive.setValue(post.post.interestId != 0 && post.post.postType == PostType.PUBLIC)

        // When commentCount is zero or negative, no comments page is requested and the placeholder
        // is shown instead.
        if (post.post.commentCount > 0) {
            viewModel.loadNextPage()
        } else {
            viewModel.commentsEvent.postValue(
                listOf(
                    PostCommentsAdapter.EmptyCommentsItem()
                )
            )
        }
    }

    override fun onError(error: TaborError) {
        viewModel.errorEvent.postValue(error)
    }
}
