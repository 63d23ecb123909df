/*
 * Hands a DataProvider result to a suspended caller: the loaded data cast to Bitmap, or null when
 * loading reports an error.
 */
package app.links

import android.graphics.Bitmap
import org.quanotro.data_provider.DataProvider
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class BitmapResumeTargetAlt(
    private val cont: Continuation<Bitmap?>,
) : DataProvider.Target<Any?> {
    override fun setPrepare() {}

    override fun setData(data: Any?) {
        cont.resume(data as Bitmap?)
    }

    override fun setError() {
        cont.resume(null)
    }
}
