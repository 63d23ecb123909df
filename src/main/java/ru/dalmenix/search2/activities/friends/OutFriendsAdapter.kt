/*
 * Sets up the ad-mixing recycler adapter for the outgoing friends list with two ad block ids from
 * resources, fixed numeric settings and the delimiter appearance.
 */
package ru.dalmenix.search2.activities.friends

import android.app.Activity
import mint.dating.R
import ru.dalmenix.search2.activities.ads.AdsRecyclerAdapter
import ru.dalmenix.search2.activities.ads.AdsView

class OutFriendsAdapter(
    activity: Activity,
    callback: OutFriendsItemCallback
) : AdsRecyclerAdapter(
    AdsRecyclerAdapter.Configuration(
        activity.getString(R.string.tabor_yandex_ads_friends_block_id),
        activity.getString(R.string.tabor_google_ads_friends_block_id),
        5, 20, 255, setOf(AdsView.Appearance.Delimiter)
    ), callback
)
