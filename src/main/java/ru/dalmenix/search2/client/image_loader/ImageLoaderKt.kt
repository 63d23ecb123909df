@file:JvmName("ImageLoaderKt")

package ru.dalmenix.search2.client.image_loader

import java.util.Locale

import ru.dalmenix.search2.client.api.ServerRotation

private const val LOG_TAG = "ImageLoader"
private const val NOT_FOUND_RETRIES = 2
private const val NOT_FOUND_RETRY_DELAY_MS = 1000L

fun photoCacheKey(url: String, serverRotation: ServerRotation): String {
    val start = url.indexOf("://") + "://".length
    // indexOf returns -1 when there is no "://", which makes start 2, below 3.
    if (start >= "://".length) {
        val domainEnd = url.indexOfAny(charArrayOf('/', '?'), start).let { position -> if (position == -1) url.length else position }
        val domain = url.substring(start, domainEnd)
        return if (serverRotation.containsDomainOf(domain.substringBefore(':').lowercase(Locale.ROOT))) {
            url.substring(domainEnd)
        } else {
            url
        }
    } else {
        return url
    }
}
