package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

/**
 * True on screens lower than 640 dp, where a service screen's content does not fit and must
 * scroll.
 */
@Composable
fun isSmallScreen(): Boolean = LocalConfiguration.current.screenHeightDp < 640
