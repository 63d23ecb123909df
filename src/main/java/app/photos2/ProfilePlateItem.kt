/*
 * Draws a padded plate with the profile's personal fields and writes its measured height into
 * shared state. The caller can read that height.
 */
package app.photos2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors
import app.ui.util.ProfileFieldsView
import app.ui.util.buildPersonalFieldsText
import ru.dalmenix.search2.data.ProfileData

/**
 * plateHeight is owned by the caller and is written on every layout pass.
 */
class ProfilePlateItem(
    private val plateHeight: MutableIntState,
    private val profileInfo: ProfileData.ProfileInfo?
) {
    @Composable
    fun LazyItemScope.Content() {
        val background = ThemeColors.current.plateBackground
        // Remembered without keys, so the first lambda is reused for the life of this composition.
        val onPositioned = remember {
            { coordinates: LayoutCoordinates -> plateHeight.intValue = coordinates.size.height }
        }
        // The background comes before the padding, so it fills the padded area too. When
        // profileInfo is null, the column is empty but still takes up its padding.
        Column(
            modifier = Modifier
                .background(background, RectangleShape)
                .padding(16.dp)
                .onGloballyPositioned(onPositioned)
        ) {
            // Show only the profile fields
            if (profileInfo != null) {
                // The second argument to buildPersonalFieldsText is fixed to false here.
                ProfileFieldsView(buildPersonalFieldsText(profileInfo, false), null)
            }
        }
    }
}
