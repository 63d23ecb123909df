/*
 * Sends a complaint about a comment and then hides that comment locally. The complaint names the
 * comment's author, the post and the comment. Once sendComplaint returns, the comment id is added
 * to the repository's hideComments list and the whole config is saved. The comment's position in
 * viewModel.items is then passed to commentsCountEvent. When items holds no comment item, an
 * empty-comments placeholder is emitted.
 */
package app.feed.post

import app.feed.comments.PostCommentsAdapter
import ru.dalmenix.search2.commands.UsersComplaintCommand
import ru.dalmenix.search2.dao.ComplaintTarget
import ru.dalmenix.search2.data.feed.post.comments.PostCommentData
import ru.dalmenix.search2.repositories.PostCommentaryRepository

/**
 * Корутина — отправка жалобы на комментарий.
 */
internal class ComplaintCommentCoroutine(
    @JvmField val viewModel: PostViewModel,
    private val commentData: PostCommentData
) {
    suspend fun invoke(): Unit {
        // Arguments in order: the author's user id, the FeedPostsAll target, the post id and the
        // comment id, followed by two nulls.
        val cmd = UsersComplaintCommand(
            this.commentData.user.id,
            ComplaintTarget.FeedPostsAll,
            this.viewModel.postId,
            this.commentData.comment.id,
            null,
            null
        )
        // The hiding steps below run only after this call returns. If it throws, the comment is
        // not added to hideComments.
        this.viewModel.profilesRepoProvider.sendComplaint(cmd)

        // Скрываем комментарий и сохраняем конфигурацию репозитория
        val repository = this.viewModel.getCommentsRepo()
        val config = repository.config
        config.hideComments.add(this.commentData.comment.id)
        // The config is stored under the RepoConfig class key, so the hidden id persists beyond
        // this view model.
        repository.storage.saveData(PostCommentaryRepository.RepoConfig::class.java, config)

        val items = this.viewModel.items
        // This gives -1 when no CommentItem has the same comment id, and that -1 is passed on
        // unchanged.
        val deletedPosition = items.indexOfFirst { baseState ->
            baseState is PostCommentsAdapter.CommentItem &&
                    (baseState as PostCommentsAdapter.CommentItem).comment.comment.id == this.commentData.comment.id
        }

        this.viewModel.commentsCountEvent.j(deletedPosition)

        val commentsCount = items.count { baseState -> baseState is PostCommentsAdapter.CommentItem }

        // The placeholder replaces the list only when the count is exactly zero.
        if (commentsCount == 0) {
            this.viewModel.commentsEvent.j(
                listOf(
                    PostCommentsAdapter.EmptyCommentsItem()
                )
            )
        }
    }
}
