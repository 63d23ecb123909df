/*
 * Handles rich content committed through an input connection. When the read-URI grant flag is set,
 * it requests permission, returning false if that throws, and copies the unwrapped content info
 * into a bundle. It then calls the content receiver of the continuation's session, if one is set,
 * and returns false.
 */
package app.actions

import android.content.ClipData
import android.os.Bundle
import android.os.Parcelable
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat

class CommitContentListener
(
    private val continuation: CloudPaymentRefillContinuation
) : InputConnectionCompat.OnCommitContentListener
{

    override fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean 
    {

        var opts2 = opts
        if ((flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0)
        {
            try
            {
                inputContentInfo.requestPermission()
            }
            catch (e: Exception)
            {
                e.toString()
                return false
            }

            val unwrappedInputContentInfo = inputContentInfo.unwrap() as Parcelable

            // A new Bundle is built rather than writing into the caller's opts, and a null opts
            // gets an empty one.
            opts2 = if (opts2 == null)
                Bundle()
            else
                Bundle(opts2)
            opts2.putParcelable("EXTRA_INPUT_CONTENT_INFO", unwrappedInputContentInfo)
        }

        val session = continuation.session

        val clip = ClipData(
            inputContentInfo.description,
            ClipData.Item(inputContentInfo.contentUri)
        )

        inputContentInfo.description
        inputContentInfo.linkUri

        val bundle = opts2 ?: Bundle.EMPTY

        val receiver = session.contentReceiver
        if (receiver != null)
        {
            receiver.onReceive()
        }

        return false
    }
}
