package photoviewer3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import comments.commentCountRow
import mint.dating.R

// List item inviting the user to write the first comment
val NoCommentsFirstItem: @Composable LazyItemScope.() -> Unit = {
    commentCountRow(
        count = R.string.photo_viewer_gallery_no_comments_you_can_be_first,
        modifier = null
    )
}
