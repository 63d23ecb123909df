/*
 * Forwards to the deep link router only link clicks that carry a non-null URL, and ignores all
 * other click events.
 */
package app.callbacks4

import app.links.DeepLinkRouter
import app.text.ClickEvent
import app.text.ClickListener

class LinkOpenListener(private val sink: DeepLinkRouter) : ClickListener {
    override fun onClick(event: ClickEvent) {
        (event as? ClickEvent.LinkClick)?.url?.let { link ->
            sink.onLinkClick(link)
        }
    }
}
