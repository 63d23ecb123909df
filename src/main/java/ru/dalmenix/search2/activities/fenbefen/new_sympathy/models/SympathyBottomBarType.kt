/*
 * Lists the sympathy bottom bar's tabs, each pairing a string resource for its title with a
 * drawable for its icon.
 */
package ru.dalmenix.search2.activities.fenbefen.new_sympathy.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import ru.dalmenix.search.R

/**
 * Entry order fixes each ordinal, so reordering entries changes anything that relies on ordinal or
 * entries order.
 */
enum class SympathyBottomBarType(
    @StringRes val titleResId: Int,
    @DrawableRes val iconResId: Int
) {
    Swipes(
        titleResId = R.string.fenbefen_swipes,
        iconResId = R.drawable.ic_swipes_24
    ),
    Likes(
        titleResId = R.string.fenbefen_likes,
        iconResId = R.drawable.ic_heart_24
    ),
    Mutuals(
        titleResId = R.string.fenbefen_mutuals,
        iconResId = R.drawable.ic_mutual_like_24
    )
}
