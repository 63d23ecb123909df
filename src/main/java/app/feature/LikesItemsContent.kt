/*
 * Renders one vote row: the voter's profile card, whose click reports that voter's id, followed by
 * a thin indented divider in the theme's divider color.
 */
package app.feature

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.theme.LocalAppColors
import ru.dalmenix.search2.repositories.PhotoDetailsRepository

@Composable
fun LazyItemScope.LikesItemsContent(
    likes: LazyPagingItems<PhotoDetailsRepository.Vote>,
    index: Int,
    onItemClick: (LikesEvent) -> Unit,
) {
    // Reading by index also tells the pager which position is visible, which can trigger loading
    // nearby pages. A slot that is not loaded yet gives null, and the row then renders nothing,
    // not even the divider.
    val vote = likes[index] ?: return
    ProfileCard(
        vote = vote,
        onClick = {
            onItemClick(LikesEvent.OnProfileClick(vote.voterProfileId))
        },
    )
    Divider(
        modifier = Modifier.padding(start = 76.dp),
        color = LocalAppColors.current.dividerColor,
        thickness = 0.5.dp,
    )
}
