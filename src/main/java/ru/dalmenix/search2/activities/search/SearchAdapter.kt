/*
 * Uses the same Configuration numbers as the guest adapter but the search block ids, and builds
 * its own SearchItemCallback from the activity instead of taking a callback from the caller.
 */
package ru.dalmenix.search2.activities.search

import android.app.Activity
import mint.dating.R
import ru.dalmenix.search2.activities.ads.AdsRecyclerAdapter

class SearchAdapter(activity: Activity) : AdsRecyclerAdapter(
    Configuration(
        yandexId = activity.getString(R.string.tabor_yandex_ads_search_block_id),
        googleId = activity.getString(R.string.tabor_google_ads_search_block_id),
        rowsPerAd = 7,
        firstAdPosition = 20,
        255
    ), SearchItemCallback(activity)
)
