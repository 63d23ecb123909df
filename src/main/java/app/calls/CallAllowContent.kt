/*
 * Shows the centred, theme-coloured "allow" label of the calls tab, in a box whose height comes
 * from the shared tab height dimension.
 */
package app.calls

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.theme.AppThemes
import mint.dating.R

@Composable
internal fun CallAllowContent() {
    // Fixing the height to the tab dimension keeps this label in line with the history tab.
    Box(
        modifier = Modifier.height(dimensionResource(R.dimen.lrc_tab_height)),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.calls_allow),
            color = AppThemes.current.tabTextColor
        )
    }
}
