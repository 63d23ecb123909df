/*
 * Sets up AdsRecyclerAdapter for the in-friends list. It uses the friends ad block ids from the
 * activity's resources, fixed item and page counts and the Delimiter appearance, with
 * InFriendsItemCallback drawing the rows.
 */
package ru.dalmenix.search2.activities.friends

import android.app.Activity

import mint.dating.R

import ru.dalmenix.search2.activities.ads.AdsRecyclerAdapter
import ru.dalmenix.search2.activities.ads.AdsView

class InFriendsAdapter(activity: Activity, callback: InFriendsItemCallback) : AdsRecyclerAdapter(
    configuration = Configuration(
        yandexBlockId = activity.getString(R.string.tabor_yandex_ads_friends_block_id),
        googleBlockId = activity.getString(R.string.tabor_google_ads_friends_block_id),
        minItemCount = 5,
        maxItemCount = 20,
        maxPageCount = 255,
        appearance = setOf(AdsView.Appearance.Delimiter)
    ),
    callback
)
