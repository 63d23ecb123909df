/*
 * Exposes a fixed URL as a function that returns the URL it was built with.
 */
package app.http

import java.net.URL

// Просто ссылка
class UrlProvider(val url: URL) : () -> URL {
    override fun invoke(): URL {
        return url
    }
}
