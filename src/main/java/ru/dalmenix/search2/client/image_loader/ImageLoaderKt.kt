@file:JvmName("ImageLoaderKt")

package ru.dalmenix.search2.client.image_loader

import android.net.Uri
import android.util.Log

import coil.intercept.Interceptor
import coil.key.Keyer
import coil.network.HttpException
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.Options

import java.util.Locale

import kotlinx.coroutines.delay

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

/**
 * Keys decoded photos in the memory cache by photoCacheKey, so the same photo from any rotation
 * server is one entry.
 */
internal class PhotoMemoryCacheKeyer(private val serverRotation: ServerRotation) : Keyer<Uri> {
    override fun key(data: Uri, options: Options): String = photoCacheKey(data.toString(), serverRotation)
}

/**
 * Gives every url request the disk cache key photoCacheKey, so the disk cache too keeps one file
 * per photo whatever server it came from. A request with its own disk cache key keeps it.
 */
internal class PhotoDiskCacheKeyInterceptor(private val serverRotation: ServerRotation) : Interceptor {
    override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
        val request = chain.request
        val url = when (val data = request.data) {
            is String -> data
            is Uri -> data.toString()
            else -> null
        }
        if (url == null || request.diskCacheKey != null || !url.startsWith("http")) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().diskCacheKey(photoCacheKey(url, serverRotation)).build())
    }
}

/**
 * A photo just uploaded may not be on the server yet, so a 404 is tried again up to
 * NOT_FOUND_RETRIES times, NOT_FOUND_RETRY_DELAY_MS apart. With log on, each retry is logged.
 */
internal class NotFoundRetryInterceptor(private val log: Boolean) : Interceptor {
    override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
        var result = chain.proceed(chain.request)
        var retries = 0
        while (retries < NOT_FOUND_RETRIES && result.isNotFound()) {
            retries++
            if (log) {
                Log.d(LOG_TAG, "Not found, retry $retries: ${chain.request.data}")
            }
            delay(NOT_FOUND_RETRY_DELAY_MS)
            result = chain.proceed(chain.request)
        }
        return result
    }

    private fun ImageResult.isNotFound(): Boolean =
        this is ErrorResult && (throwable as? HttpException)?.response?.code == 404
}
