/*
 * Forwards clicks on URL links to onLinkClick as their url string; any other kind of link
 * annotation is ignored.
 */
package app.feed.ui

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener

internal class LinkClickHandler(private val onLinkClick: (String) -> Unit) : LinkInteractionListener {
    override fun onClick(link: LinkAnnotation) {
        if (link is LinkAnnotation.Url) {
            onLinkClick(link.url)
        }
    }
}
