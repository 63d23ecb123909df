/*
 * Prepares image bytes for a chat upload on a background thread and reports the outcome on the
 * main thread. doInBackground stores any size error in a field, and onPostExecute reads it and
 * calls exactly one of the two abstract callbacks.
 */
package ru.dalmenix.search2.activities.chat.data

import android.os.AsyncTask

import org.quanotro.BitmapController

abstract class PrepareDataToUploadTask : AsyncTask<ByteArray, Void, BitmapController.PreparedData>() {
    /**
     * Written on the worker thread and read in onPostExecute; null means preparation succeeded.
     */
    private var invalidSizeError: BitmapController.InvalidSizeError? = null

    abstract fun onDataPrepared(result: BitmapController.PreparedData)

    abstract fun onInvalidSizeError(size: Int)

    @Deprecated("Deprecated in Java")
    override fun doInBackground(vararg byteBuffer: ByteArray): BitmapController.PreparedData? {
        return try {
            // Only the first buffer passed to execute is used.
            BitmapController.createBytesForUploadingChatImage(byteBuffer[0])
        } catch (error: BitmapController.InvalidSizeError) {
            invalidSizeError = error
            null
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onPostExecute(preparedData: BitmapController.PreparedData?) {
        super.onPostExecute(preparedData)
        if (invalidSizeError != null) {
            onInvalidSizeError(invalidSizeError!!.size)
            return
        }
        onDataPrepared(preparedData!!)
    }
}
