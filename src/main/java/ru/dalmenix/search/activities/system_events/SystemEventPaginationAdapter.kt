/*
 * Shows system events in a paginated list, where each row has a relative date and may also have an
 * image, HTML text with clickable links and an action button. The holder inflates the row once,
 * keeps its child views and rebinds them for each item. Link taps from the HTML text and from the
 * button both go through one routing method. That method sends heart-offer links that carry a
 * numeric user id to the callback and passes every other link to the link router.
 */
package ru.dalmenix.search.activities.system_events

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import org.quanotro.pagination_framework.PaginationAdapter

import ru.dalmenix.client.image_loader.ImageLoader
import ru.dalmenix.search.R
import ru.dalmenix.search.TaborLinkRouter
import ru.dalmenix.search.activities.CoreActivity
import ru.dalmenix.search.adapters.ImageViewTarget
import ru.dalmenix.search.widgets.TaborRelativeDateTimeView
import ru.dalmenix.search.widgets.controllers.HtmlTextViewController
import app.links.ServiceDelegate
import ru.dalmenix.structures.SystemEventData

/**
 * The callback may be null, and then heart-offer links do nothing: they are never handed to the
 * router either.
 */
class SystemEventPaginationAdapter(private val activity: CoreActivity, private val callback: Callback?) : PaginationAdapter<SystemEventData> {
    interface Callback {
        fun checkHeartOfferStatus(userId: Long)
    }

    companion object {
        /**
         * A clicked URL is checked for this substring anywhere in it, not just at the start.
         */
        private const val HEART_OFFER_LINK = "/hearts/?from="
    }

    private val imageLoader: ImageLoader by ServiceDelegate(ImageLoader::class.java)

    override fun onCreateViewHolder(): PaginationAdapter.PaginationViewHolder<SystemEventData> {
        return SystemEventPaginationViewHolder()
    }

    private inner class SystemEventPaginationViewHolder : PaginationAdapter.PaginationViewHolder<SystemEventData>, HtmlTextViewController.OnLinkClickedListener {
        private lateinit var putDate: TaborRelativeDateTimeView
        private lateinit var imageView: ImageView
        private lateinit var textView: TextView
        private lateinit var button: Button

        private lateinit var imageTarget: ImageViewTarget
        private lateinit var router: TaborLinkRouter

        /**
         * This must run before onBindViewHolder, because the lateinit fields are assigned only
         * here and reading them earlier throws.
         */
        override fun createView(parent: ViewGroup): View {
            val layoutInflater = LayoutInflater.from(parent.context)
            val rootView = layoutInflater.inflate(R.layout.system_event_item, parent, false)
            putDate = rootView.findViewById<View>(R.id.putdate) as TaborRelativeDateTimeView
            imageView = rootView.findViewById<View>(R.id.image) as ImageView
            textView = rootView.findViewById<View>(R.id.text) as TextView
            button = rootView.findViewById<View>(R.id.button) as Button

            // The image target and the router are made once per holder and reused on every bind.
            imageTarget = ImageViewTarget(imageView)
            router = TaborLinkRouter(activity)

            return rootView
        }

        override fun onBindViewHolder(data: SystemEventData, position: Int) {
            // Holders are reused, so each optional part is hidden first; otherwise a row could
            // keep the previous item's image, text or button.
            imageView.visibility = View.GONE
            textView.visibility = View.GONE
            button.visibility = View.GONE

            putDate.setDate(data.putDate.toLocalDate())

            if (data.img.isNotEmpty()) {
                imageLoader.loadImageToTarget(imageTarget, data.img)
                imageView.visibility = View.VISIBLE
            }

            if (data.text.isNotEmpty()) {
                // A new controller is made on each bind and registers this holder, so taps on
                // links in the text arrive at onLinkClicked.
                val controller =
                    HtmlTextViewController(
                        textView
                    )

                controller.setHtmlTextFromString(data.text)
                controller.setOnLinkClickedListener(this)

                textView.visibility = View.VISIBLE
            }

            // The button needs both a link and a label; if either is empty it stays hidden. The
            // listener is replaced on every bind so that it uses the current item's link.
            if (data.button.href.isNotEmpty() && data.button.text.isNotEmpty()) {
                button.text = data.button.text
                button.setOnClickListener {
                    createOpenLinkAction(data.button.href)
                }
                button.visibility = View.VISIBLE
            }
        }

        override fun onLinkClicked(url: String) {
            createOpenLinkAction(url)
        }

        /**
         * This is the single path for both text links and the button, so changes to link handling
         * belong here.
         */
        private fun createOpenLinkAction(url: String) {
            if (url.contains(HEART_OFFER_LINK)) {
                // The user id is the run of digits right after the prefix: "/hearts/?from=42"
                // gives 42. A link with no digits there is ignored.
                val id = url.substringAfter(HEART_OFFER_LINK).takeWhile { it.isDigit() }.toLongOrNull() ?: return
                // The method returns even when there is no callback, so a heart-offer link never
                // reaches the router.
                callback?.checkHeartOfferStatus(id)

                return
            }

            // Every URL without the heart-offer prefix is handled by the link router.
            router.onLinkClicked(url)
        }
    }
}
