/*
 * Wraps a Coil loader set up to cache photos under server-independent keys, and reads, writes,
 * edits and preloads cached photos and loads them into DataProvider targets. The init block builds
 * that loader with this package's keyer and interceptors and installs it as Coil's global loader.
 * Cache reads on the main thread look only at the memory cache, other threads run a blocking
 * request, and edits started on the main thread move to one background thread. Writes use
 * photoCacheKey of the https form of the url.
 */
package ru.dalmenix.search2.client.image_loader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Looper

import androidx.core.graphics.drawable.toBitmap

import coil.Coil
import coil.ComponentRegistry
import coil.ImageLoader as CoilImageLoader
import coil.executeBlocking
import coil.memory.MemoryCache
import coil.request.CachePolicy
import coil.request.Disposable
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Precision
import coil.size.Size
import coil.target.Target

import java.io.ByteArrayOutputStream
import java.util.WeakHashMap
import java.util.concurrent.Executors

import mint.dating.R

import okhttp3.OkHttpClient

import okio.buffer

import ru.dalmenix.search2.client.api.ServerRotation
import org.quanotro.data_provider.DataProvider

internal class ImageLoader(
    private val context: Context,
    private val serverRotation: ServerRotation,
    okHttpClient: OkHttpClient
) {

    private val coil: CoilImageLoader
    /**
     * Maps each target to its in-flight request so a new load for that target cancels the old one;
     * keys are held weakly, and every access locks the map because Coil callbacks and callers can
     * run on different threads.
     */
    private val targetRequests: WeakHashMap<DataProvider.Target<in Bitmap>, Disposable?> = WeakHashMap()
    /**
     * One thread, so edits queued from the main thread run one at a time in order.
     */
    private val cacheEditExecutor = Executors.newSingleThreadExecutor()

    init {
        // The memory cache keyer is registered for Uri data, then the disk key and 404 retry
        // interceptors are added, retries without logging.
        coil = CoilImageLoader.Builder(context).apply {
            components(ComponentRegistry.Builder().apply {
                val keyer = PhotoMemoryCacheKeyer(serverRotation)
                add(keyer, Uri::class.java)
                val diskCacheKeyInterceptor = PhotoDiskCacheKeyInterceptor(serverRotation)
                add(diskCacheKeyInterceptor)
                val notFoundRetryInterceptor = NotFoundRetryInterceptor(false)
                add(notFoundRetryInterceptor)
            }.build())
            okHttpClient(okHttpClient)
        }.build().also { coilLoader ->
            Coil.setImageLoader(coilLoader)
        }
    }

    /**
     * A BitmapDrawable gives back its own bitmap, and any other drawable is drawn into a new
     * bitmap.
     */
    private fun Drawable.asBitmap(): Bitmap = when (val bitmap = (this as? BitmapDrawable)?.bitmap) {
        null -> toBitmap()
        else -> bitmap
    }

    fun editCachedImage(url: String?, editImageFunction: EditImageFunction) {
        if (url.isNullOrEmpty()) return
        // Moved off the main thread because on a worker thread getCachedImage runs a blocking
        // request.
        if (isMainThread()) {
            cacheEditExecutor.execute {
                editCachedImageNow(url, editImageFunction)
            }
        } else {
            editCachedImageNow(url, editImageFunction)
        }
    }

    private fun editCachedImageNow(url: String, editImageFunction: EditImageFunction) {
        // With nothing cached nothing happens; otherwise the edited bitmap replaces the entry in
        // both caches.
        getCachedImage(url)?.let { cachedImage ->
            editImageFunction.editBitmap(cachedImage).also { editedImage ->
                insertImageToCache(url, editedImage)
            }
        }
    }

    fun getCachedImage(url: String?): Bitmap? {
        if (url.isNullOrEmpty()) return null
        val imageUrl = fixedHttps(url)
        if (isMainThread()) {
            // Only the memory cache is checked here, so a memory miss returns null even when the
            // disk cache holds the photo.
            return coil.memoryCache?.get(MemoryCache.Key(photoCacheKey(imageUrl, serverRotation)))?.bitmap?.takeIf {
                it.config != Bitmap.Config.HARDWARE //can't be handled
            }
        } else {
            // Blocks for a full-size image with the memory cache neither read nor written.
            return newRequest(data = imageUrl).apply {
                size(Size.ORIGINAL)
                memoryCachePolicy(CachePolicy.DISABLED)
            }.build().let { imageRequest ->
                coil.executeBlocking(imageRequest)
            }.let {
                when (it) {
                    is SuccessResult -> it.drawable?.asBitmap()
                    is ErrorResult -> null
                }
            }
        }
    }

    internal fun forgetRequest(target: DataProvider.Target<in Bitmap>) {
        synchronized(targetRequests) {
            targetRequests.remove(target)
        }
    }

    fun insertImageToCache(url: String?, bitmap: Bitmap?) {
        if (url.isNullOrEmpty() || bitmap == null) return
        val imageUrl = fixedHttps(url)
        val photoCacheKey = photoCacheKey(imageUrl, serverRotation)
        coil.memoryCache?.set(MemoryCache.Key(photoCacheKey),
                              MemoryCache.Value(bitmap))
        // PNG keeps transparency, and other bitmaps become JPEG at quality 90.
        val compressFormat = when {
            bitmap.hasAlpha() -> Bitmap.CompressFormat.PNG
            else -> Bitmap.CompressFormat.JPEG
        }
        val outputStream = ByteArrayOutputStream()
        val data = outputStream.use {
            bitmap.compress(compressFormat, 90, outputStream)
            outputStream.toByteArray()
        }
        writeToDiskCache(photoCacheKey, data)
    }

    fun insertImageToCache(url: String?, data: ByteArray) {
        if (url.isNullOrEmpty()) return
        val imageUrl = fixedHttps(url)
        val photoCacheKey = photoCacheKey(imageUrl, serverRotation)
        // The memory entry is removed so the next read decodes these new bytes instead of an old
        // bitmap.
        coil.memoryCache?.remove(MemoryCache.Key(photoCacheKey))
        writeToDiskCache(photoCacheKey, data)
    }

    fun loadImageToCache(url: String?) {
        if (url.isNullOrEmpty()) return
        val imageUrl = fixedHttps(url)
        // Enqueued without a target, only to fill the caches.
        newRequest(data = imageUrl).build().let { coil.enqueue(it) }
    }

    fun loadImageToTarget(target: DataProvider.Target<in Bitmap>, url: String?) {
        if (url.isNullOrEmpty()) return
        // The previous request for this target, if any, is cancelled before the new one starts.
        synchronized(targetRequests) {
            targetRequests.remove(target)
        }?.dispose()
        // Profile placeholder urls load a bundled drawable instead: a url with "bg-profile-woman"
        // loads no_avatar_female.
        val imageUrl: Any = localProfileBgOrNull(url) ?: fixedHttps(url)
        val request = newRequest(data = imageUrl).apply {
            target(object : Target {
                override fun onError(error: Drawable?) {
                    // Finished requests leave the map, so it only holds requests still running.
                    forgetRequest(target)
                    target.setError()
                }

                override fun onStart(placeholder: Drawable?) {
                    target.setPrepare()
                }

                override fun onSuccess(result: Drawable) {
                    forgetRequest(target)
                    target.setData(result.asBitmap())
                }
            })
        }.build()
        // Recorded only while the request is neither complete nor cancelled.
        coil.enqueue(request).also { disposable ->
            if (!disposable.isDisposed) {
                synchronized(targetRequests) {
                    targetRequests.put(target, disposable)
                }
            }
        }
    }

    private fun writeToDiskCache(key: String, data: ByteArray) {
        // With no disk cache nothing is written, and a null editor for the key skips the write.
        coil.diskCache?.let { diskCache ->
            val editor = diskCache.edit(key)
            if (editor != null) {
                try {
                    // the metadata file is left empty
                    diskCache.fileSystem.sink(editor.metadata).buffer().use {
                    }
                    diskCache.fileSystem.sink(editor.data).buffer().use {
                        it.write(data)
                    }
                    editor.commit()
                } catch (e: Exception) {
                    // Abort discards the partly written entry, so no half-written file is left
                    // under the key.
                    editor.abort()
                }
            }
        }
    }

    private fun newRequest(data: Any?) = ImageRequest.Builder(context).apply {
        data(data)
        // Software bitmaps, so their pixels can be read, edited and compressed.
        allowHardware(false)
        precision(Precision.INEXACT)
    }

    private fun fixedHttps(url: String): String =
        if (url.startsWith("http://")) url.replace("http://", "https://") else url

    private fun localProfileBgOrNull(url: String): Int? {
        // Any other bg-profile- name also returns null and loads from the network.
        if (url.contains("bg-profile-")) {
            when {
                url.contains("bg-profile-man") -> return R.drawable.no_avatar_male
                url.contains("bg-profile-woman") -> return R.drawable.no_avatar_female
            }
        }
        return null
    }

    /**
     * The returned bitmap is what gets stored in both caches.
     */
    interface EditImageFunction {
        fun editBitmap(bitmap: Bitmap): Bitmap
    }

    private fun isMainThread() = Looper.myLooper() == Looper.getMainLooper()
}
