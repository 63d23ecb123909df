/*
 * Shows system events as list items, each with an optional image, HTML text and action button
 * above a relative date. The adapter makes one view holder per row; the holder finds its views
 * once in createView and then refills them in onBindViewHolder for each event. Link taps in the
 * text and button taps both go through createOpenLinkAction. That method sends heart offer links
 * to the optional Callback as a numeric id and sends every other link to the link router.
 */
package ru.dalmenix.search2.activities.system_events

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import ru.dalmenix.search.R
import app.links.ServiceDelegate
import ru.dalmenix.search.TaborLinkRouter
import ru.dalmenix.search2.activities.CoreActivity
import ru.dalmenix.search2.adapters.ImageViewTarget
import ru.dalmenix.search2.client.image_loader.ImageLoader
import ru.dalmenix.search2.data.SystemEventData
import ru.dalmenix.search2.utils.pagination_framework.PaginationAdapter
import ru.dalmenix.search.widgets.TaborRelativeDateTimeView
import ru.dalmenix.search.widgets.controllers.HtmlTextViewController

class SystemEventPaginationAdapter(private val activity: CoreActivity, private val callback: Callback?) :
    PaginationAdapter<SystemEventData> {
    /**
     * Declared on the adapter, so every view holder it creates uses this one loader.
     */
    private val imageLoader: ImageLoader by ServiceDelegate(ImageLoader::class.java)

    override fun onCreateViewHolder(): PaginationAdapter.PaginationViewHolder<SystemEventData> {
        return SystemEventPaginationViewHolder()
    }

    private inner class SystemEventPaginationViewHolder : PaginationAdapter.PaginationViewHolder<SystemEventData>,
        HtmlTextViewController.OnLinkClickedListener {
        private lateinit var putDate: TaborRelativeDateTimeView
        private lateinit var imageView: ImageView
        private lateinit var textView: TextView
        private lateinit var button: Button
        private lateinit var imageTarget: ImageViewTarget
        private lateinit var router: TaborLinkRouter
        /**
         * createView must run before onBindViewHolder, because it sets the lateinit fields that
         * binding reads; binding first would throw UninitializedPropertyAccessException.
         */
        override fun createView(parent: ViewGroup): View {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.system_event_item, parent, false)
            putDate = view.findViewById(R.id.putdate)
            imageView = view.findViewById(R.id.image)
            textView = view.findViewById(R.id.text)
            button = view.findViewById(R.id.button)
            imageTarget = ImageViewTarget(imageView)
            router = TaborLinkRouter(activity)
            return view
        }

        override fun onLinkClicked(url: String) {
            createOpenLinkAction(url)
        }

        /**
         * When callback is null, a heart offer link is dropped and never reaches the router.
         */
        private fun createOpenLinkAction(url: String) {
            if (url.contains(HEART_OFFER_LINK)) {
                // The user id is the run of digits right after the heart offer prefix:
                // "/hearts/?from=42" gives 42. A link with no digits there is ignored.
                val offerId = url.substringAfter(HEART_OFFER_LINK).takeWhile { it.isDigit() }.toLongOrNull() ?: return

                callback?.checkHeartOfferStatus(offerId)
            } else {
                router.onLinkClicked(url)
            }
        }

        override fun onBindViewHolder(data: SystemEventData, position: Int) {
            // Holders are reused, so all three optional views are hidden first; otherwise an
            // image, text or button from the previous event would stay visible.
            imageView.visibility = View.GONE
            textView.visibility = View.GONE
            button.visibility = View.GONE
            putDate.setDate(data.putDate.toLocalDate())
            if (data.img.isNotEmpty()) {
                imageLoader.loadImageToTarget(imageTarget, data.img)
                imageView.visibility = View.VISIBLE
            }
            if (data.text.isNotEmpty()) {
                // A new controller is made on each bind, with this holder as its listener, so text
                // links take the same path as button taps.
                val controller = HtmlTextViewController(textView)
                controller.setHtmlTextFromString(data.text)
                controller.setOnLinkClickedListener(this)
                textView.visibility = View.VISIBLE
            }
            // The button shows only when both fields are set; for example, text "Open" with an
            // empty href keeps it hidden.
            if (data.button.href.isNotEmpty() && data.button.text.isNotEmpty()) {
                button.text = data.button.text
                button.setOnClickListener { createOpenLinkAction(data.button.href) }
                button.visibility = View.VISIBLE
            }
        }
    }

    interface Callback {
        fun checkHeartOfferStatus(userId: Long)
    }

    companion object {
        /**
         * Matched with contains, so the prefix can sit anywhere in an absolute or relative URL.
         */
        private const val HEART_OFFER_LINK = "/hearts/?from="
    }
}
