/*
 * Wires AdsRecyclerAdapter for the guest list with the guest Yandex and Google ad block ids from
 * string resources, rowsPerAd 7, firstAdPosition 20, and the caller's GuestItemCallback.
 */
package ru.dalmenix.search2.activities.guests

import android.app.Activity
import mint.dating.R
import ru.dalmenix.search2.activities.ads.AdsRecyclerAdapter

class GuestAdapter(activity: Activity, guestItemCallback: GuestItemCallback) : AdsRecyclerAdapter(
    Configuration(
        activity.getString(R.string.tabor_yandex_ads_guests_block_id),
        activity.getString(R.string.tabor_google_ads_guests_block_id),
        7,
        20,
        255,
    ), guestItemCallback
)
