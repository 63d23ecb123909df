/*
 * Sets up AdsRecyclerAdapter for the events list: ad block ids come from the activity's string
 * resources, the item and page counts are fixed, and the given EventsItemAdapterCallback handles
 * the rows.
 */
package ru.dalmenix.search2.activities.events

import android.app.Activity

import mint.dating.R

import ru.dalmenix.search2.activities.ads.AdsRecyclerAdapter

class EventsAdapter(
    activity: Activity,
    eventsItemAdapterCallback: EventsItemAdapterCallback,
) : AdsRecyclerAdapter(
    configuration = Configuration(
        yandexBlockId = activity.getString(R.string.tabor_yandex_ads_events_block_id),
        googleBlockId = activity.getString(R.string.tabor_google_ads_events_block_id),
        minItemCount = 7,
        maxItemCount = 20,
        maxPageCount = 255
    ),
    callback = eventsItemAdapterCallback
)
