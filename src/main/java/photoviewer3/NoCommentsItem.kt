package photoviewer3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import comments.commentCountRow
import mint.dating.R

// List item shown when the photo has no comments
val NoCommentsItem: @Composable LazyItemScope.() -> Unit = {
    commentCountRow(
        count = R.string.photo_viewer_gallery_no_comments,
        modifier = null
    )
}
