/*
 * Dialog list adapter that passes the ads block ids from string resources, fixed numeric settings
 * and the Delimiter ad appearance to AdsRecyclerAdapter. Row diffing, view creation and binding
 * are all handled by the supplied DialogItemAdapterCallback.
 */
package ru.dalmenix.search2.activities.dialogs

import android.app.Activity

import mint.dating.R

import ru.dalmenix.search2.activities.ads.AdsRecyclerAdapter
import ru.dalmenix.search2.activities.ads.AdsView

class DialogAdapter(
    activity: Activity,
    dialogItemAdapterCallback: DialogItemAdapterCallback
) : AdsRecyclerAdapter(
    AdsRecyclerAdapter.Configuration(
        activity.getString(R.string.tabor_yandex_ads_dialogs_block_id),
        activity.getString(R.string.tabor_google_ads_dialogs_block_id),
        7,
        20,
        255,
        setOf(
            AdsView.Appearance.Delimiter
        )
    ),
    dialogItemAdapterCallback
) {
}
