package app.ui.content2

import androidx.compose.runtime.Composable
import app.vo.ItemRecord
import app.vo.ProfileVO
import app.profile.view.ProfileHeader

@Composable
internal fun SmallButtonContent(state: ProfileVO) {
    // Default leading slot of FileSelectContent, showing the small header.
    ProfileHeader(state, ItemRecord.SMALL)
}
