/*
 * Keeps .opus voice files in one directory. It downloads a URL's body into a given file, copies a
 * local file into the cache slot for a URL, and builds file names either from a URL or at random.
 * getCacheFile and createTempFile create the directory when it is missing, so callers get a usable
 * path before writing.
 */
package ru.dalmenix.search2.repositories

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import okhttp3.OkHttpClient
import okhttp3.Request

internal class OpusFileStore(private val directory: File, private val httpClient: OkHttpClient) {
    @Throws(IOException::class)
    fun downloadTo(destination: File, url: String) {
        val request = Request.Builder()
            .url(url)
            .build()

        // execute() is OkHttp's blocking call, so this must run off the main thread; use closes
        // the response even when the status check throws.
        val response = httpClient.newCall(request).execute()
        response.use {
            if (!response.isSuccessful) {
                throw IOException("HTTP ${response.code}: $url")
            }

            // The file is opened only after the status check, so a failed request leaves the
            // destination untouched, while a read error midway leaves a partial file.
            FileOutputStream(destination).use { output ->
                val input = response.body!!.byteStream()
                val buffer = ByteArray(1024)
                var read: Int
                do {
                    read = input.read(buffer)
                    if (read > 0) {
                        output.write(buffer, 0, read)
                    }
                } while (read > 0)
            }
        }
    }

    /**
     * Errors are only printed, and the destination is returned even when the copy failed or is
     * partial.
     */
    fun copyToCache(file: File, voiceFileUrl: String): File {
        val destination = getCacheFile(voiceFileUrl)
        try {
            FileInputStream(file).use { input ->
                FileOutputStream(destination).use { output ->
                    val buffer = ByteArray(1024)
                    var read: Int
                    do {
                        read = input.read(buffer)
                        if (read > 0) {
                            output.write(buffer, 0, read)
                        }
                    } while (read > 0)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return destination
    }

    fun getCacheFile(url: String): File {
        if (!directory.exists()) {
            directory.mkdirs()
        }
        var fileName = url
        for (ch in charArrayOf(':', '/', '\\', '?','$', '&', '.', '-')) {
            fileName = fileName.replace(ch, '_')
        }
        fileName += ".opus"
        return File(directory, fileName)
    }

    fun createTempFile(): File {
        if (!directory.exists()) {
            directory.mkdirs()
        }
        return File(directory, UUID.randomUUID().toString() + ".opus")
    }
}
