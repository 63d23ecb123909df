/*
 * Default leading slot content for FileSelectContent, showing the profile header at
 * ItemRecord.SMALL size.
 */
package app.ui.content2

import androidx.compose.runtime.Composable
import app.vo.ItemRecord
import app.vo.ProfileVO
import app.profile.view.profileHeader

@Composable
internal fun SmallButtonContent(state: ProfileVO) {
    profileHeader(state, ItemRecord.SMALL)
}
