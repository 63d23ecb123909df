package app.theme

import androidx.compose.runtime.Stable
import s2.b_2

/**
 * Every image defaults to null, so callers must handle a missing one.
 */
@Stable
data class ThemeImages(
    val iconVip : b_2?=null,
    val iconStar : b_2?=null,
    val iconUp : b_2?=null,
    val avatarMale : b_2?=null,
    val avatarFemale : b_2?=null,
    val avatarAnonymous : b_2?=null,
)
