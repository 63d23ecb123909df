/*
 * Adapter that hands each clicked link's url to the given callback.
 */
package app.listeners2

import app.linkify.HtmlLinkifier

class StringCallback(
    private val callback: (String) -> Unit
) : HtmlLinkifier.LinkClickListener {

    override fun onLinkClicked(url: String) {
        callback(url)
    }
}
