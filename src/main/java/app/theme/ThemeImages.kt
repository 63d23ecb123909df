/*
 * Groups the theme's icon and avatar painters; each one is optional and stays null unless the
 * theme provides it.
 */
package app.theme

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.painter.Painter

@Stable
data class ThemeImages(
    val iconVip : Painter?=null,
    val iconStar : Painter?=null,
    val iconUp : Painter?=null,
    val avatarMale : Painter?=null,
    val avatarFemale : Painter?=null,
    val avatarAnonymous : Painter?=null,
)
