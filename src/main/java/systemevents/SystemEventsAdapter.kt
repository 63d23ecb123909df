/*
 * Shows SystemEventData items in a RecyclerView, one inflated row per item. The list in
 * systemEvents is replaced from outside. Each bind fills the date, icon, linkified text and action
 * button, and hides the parts whose data is empty. Text links and the button both go through the
 * holder's handleUrl. It sends heart links with a numeric id to the OnEventIdClickListener and
 * every other link to the DeepLinkRouter.
 */
package systemevents

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.imagetargets.ImageViewTarget
import app.linkify.HtmlLinkifier
import connectivity.ListAdapterBase
import app.links.DeepLinkRouter
import mint.dating.R
import ru.dalmenix.search2.data.SystemEventData
import ru.dalmenix.search.widgets.TaborRelativeDateTimeView

/**
 * Adapter class for showing a list of SystemEventData.
 */
internal class SystemEventsAdapter(
        private val router: DeepLinkRouter,
        private val callback: OnEventIdClickListener
) : ListAdapterBase<RecyclerView.ViewHolder>() {
    /**
     * SystemEventsDiffCallback reads this as the old list, so a diff has to be worked out before
     * it is replaced.
     */
    var systemEvents: List<SystemEventData> = emptyList()

    override fun getItemCount(): Int {
        return systemEvents.size
    }

    override fun onBindViewHolder(uholder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder creates only SystemEventViewHolder, so this cast holds.
        val holder: SystemEventViewHolder = uholder as SystemEventViewHolder
        val event = systemEvents[position]
        val iconView = holder.imageView
        val textView = holder.textView
        val buttonView = holder.button
        val dateView = holder.dateView
        dateView.setDateTime(event.putDate)
        if (event.img.isNotEmpty()) {
            holder.imageLoader.loadUrl(event.img)
            iconView.visibility = View.VISIBLE
        } else {
            iconView.visibility = View.GONE
        }
        if (event.text.isNotEmpty()) {
            textView.text = event.text
            // The holder receives link clicks, and the router supplies link colors.
            val linkify = HtmlLinkifier(textView)
            linkify.listener = holder
            linkify.colorProvider = holder.router
            linkify.linkify(linkify.text)
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.GONE
        }
        // The button shows only when both href and text are non-empty. Its enabled state comes
        // from the adapter's animated flag, passed in as buttonEnabled.
        if (event.button.href.isNotEmpty() && event.button.text.isNotEmpty()) {
            buttonView.text = event.button.text
            buttonView.setOnClickListener(ButtonClickListener(holder, event))
            buttonView.visibility = View.VISIBLE
            buttonView.isEnabled = holder.buttonEnabled
        } else {
            buttonView.visibility = View.GONE
        }
        // Rows are recycled, so the margin is set on every bind: the last row gets 12dp and the
        // others 0. Example: at density 2.0, 12dp is 24 pixels.
        val layoutParams = holder.itemView.layoutParams as? RecyclerView.LayoutParams
        if (layoutParams != null) {
            layoutParams.bottomMargin = if (position == systemEvents.size - 1) {
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f,
                        holder.itemView.resources.displayMetrics).toInt()
            } else {
                0
            }
        }
    }

    /**
     * The animated flag is copied into each holder when it is created, so a later change reaches
     * only new holders.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SystemEventViewHolder(parent, router, callback, animated)
    }

    internal interface OnEventIdClickListener {
        fun onEventIdClicked(eventId: Long)
    }

    /**
     * Looks up the row's views once at creation, so binds reuse them.
     */
    internal class SystemEventViewHolder(
            parent: ViewGroup,
            val router: DeepLinkRouter,
            private val callback: OnEventIdClickListener,
            val buttonEnabled: Boolean
    ) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
        .inflate(R.layout.system_event_item2, parent, false)), HtmlLinkifier.LinkClickListener {

        val dateView: TaborRelativeDateTimeView
        val imageView: ImageView
        val textView: TextView
        val button: Button
        val imageLoader: ImageViewTarget

        init {
            dateView = itemView.findViewById(R.id.putdateView)
            imageView = itemView.findViewById(R.id.imageView)
            textView = itemView.findViewById(R.id.textView)
            button = itemView.findViewById(R.id.buttonView)
            imageLoader = ImageViewTarget(imageView)
        }

        override fun onLinkClicked(url: String) {
            handleUrl(url)
        }

        /**
         * ButtonClickListener also calls this, so button hrefs and text links are routed the same
         * way.
         */
        fun handleUrl(url: String) {
            if (url.contains("/hearts/?from=")) {
                // The run of digits right after the marker: ".../hearts/?from=42" gives 42. A link
                // with no digits there is ignored.
                val uid = url.substringAfter("/hearts/?from=").takeWhile { it.isDigit() }.toLongOrNull() ?: return
                callback.onEventIdClicked(uid)
            } else {
                router.onLinkClick(url)
            }
        }
    }
}
