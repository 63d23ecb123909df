/*
 * Builds and binds rows for a paginated list of system events, each showing a date with an
 * optional image, optional linked text and an optional button. The adapter only supplies view
 * holders. Each holder inflates its row once in createView and caches the child views, an image
 * target and a router that onBindViewHolder and handleLink use later, so createView must run
 * before any bind. Taps on text links and on the button both end in handleLink, which sends
 * heart-offer links as a status request through parentActivity and every other link to the router.
 */
package app.events

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import app.links.DeepLinkRouter
import app.links.ServiceDelegate

import app.linkify.HtmlLinkifier
import app.linkify.HtmlLinkifier.LinkClickListener

import app.webrtc.ImageViewTarget

import mint.dating.R

import ru.dalmenix.search.activities.system_events.SystemEventsActivity
import ru.dalmenix.search2.commands.GetHeartOfferStatusCommand
import ru.dalmenix.search2.client.image_loader.ImageLoader
import ru.dalmenix.search2.data.SystemEventData
import ru.dalmenix.search2.utils.pagination_framework.PaginationAdapter
import ru.dalmenix.search2.utils.pagination_framework.PaginationAdapter.PaginationViewHolder
import ru.dalmenix.search.widgets.TaborRelativeDateTimeView

class SystemEventsAdapter(
    private val activity: SystemEventsActivity,
    private val parentActivity: SystemEventsActivity
) : PaginationAdapter<SystemEventData> {
    /**
     * Because the view holders are inner classes, all of them share this single loader.
     */
    private val imageLoader by ServiceDelegate(ImageLoader::class.java)


    /**
     * Each call returns a new holder whose views are set only when its createView runs.
     */
    override fun onCreateViewHolder(): PaginationViewHolder<SystemEventData> {
        return SystemEventViewHolder()
    }

    inner class SystemEventViewHolder : PaginationViewHolder<SystemEventData>, LinkClickListener {
        /**
         * All of these are set in createView, and reading any of them before that throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var putDate: TaborRelativeDateTimeView
        private lateinit var imageView: ImageView
        private lateinit var textView: TextView
        private lateinit var button: Button
        private lateinit var imageTarget: ImageViewTarget
        private lateinit var router: DeepLinkRouter
        override fun createView(parent: ViewGroup): View {
            val view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.system_event_item,
                parent, false
            )
            putDate = view.findViewById<View>(R.id.putdate) as TaborRelativeDateTimeView
            imageView = view.findViewById<View>(R.id.image) as ImageView
            textView = view.findViewById<View>(R.id.text) as TextView
            button = view.findViewById<View>(R.id.button) as Button
            // One target per holder, reused for every image load into this row's ImageView.
            imageTarget = ImageViewTarget(imageView)
            // Built once per holder from activity and used for every link that is not a heart
            // offer.
            router = DeepLinkRouter(activity)
            return view
        }

        override fun onBindViewHolder(data: SystemEventData, position: Int) {
            // Rows are reused, so every optional part is hidden first and shown again only if the
            // new data has it. For example, an event with text but an empty img shows just the
            // date and the text, even if the row last showed an image.
            imageView.visibility = View.GONE
            textView.visibility = View.GONE
            button.visibility = View.GONE
            putDate.setDate(data.putDate.toLocalDate())
            // An empty image string leaves the view hidden; otherwise the loader delivers the
            // image through imageTarget.
            if (data.img.length > 0) {
                imageLoader.loadImageToTarget(imageTarget, data.img)
                imageView.visibility = View.VISIBLE
            }
            if (data.text.length > 0) {
                // A new linkifier is made on each bind, and its listener is this holder, so link
                // taps reach onLinkClick.
                val linkifier = HtmlLinkifier(textView)
                linkifier.linkify(data.text)
                linkifier.listener = this
                textView.visibility = View.VISIBLE
            }
            // The button shows only when both href and text are non-empty; the listener made here
            // holds the data bound at this time.
            if (data.button.href.length > 0 && data.button.text.length > 0) {
                button.text = data.button.text
                button.setOnClickListener(SystemEventButtonClickListener(this, data))
                button.visibility = View.VISIBLE
            }
        }

        /**
         * Sends links tapped in the text through the same handling as the button.
         */
        override fun onLinkClick(url: String) {
            handleLink(url)
        }

        fun handleLink(href: String) {
            // Heart-offer links bypass the router. For example, ".../hearts/?from=42" gives id 42.
            // A link with no usable digits right after the marker is ignored.
            if (href.contains("/hearts/?from=")) {
                // The id is the run of digits right after the marker
                val id =
                    href.substringAfter("/hearts/?from=").takeWhile { it.isDigit() }
                        .toLongOrNull() ?: return
                // The same command object goes both into the request and into
                // HeartOfferStatusCallback, along with the parsed id.
                val command = GetHeartOfferStatusCommand(id)
                parentActivity.request(
                    command,
                    true,
                    HeartOfferStatusCallback(
                        parentActivity,
                        parentActivity,
                        command,
                        id
                    )
                )
            } else {
                // Every link without the heart-offer marker goes to the router.
                router.onLinkClick(href)
            }
        }
    }
}
