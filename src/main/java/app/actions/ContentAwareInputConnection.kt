package app.actions

import android.os.Bundle
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import android.view.inputmethod.InputContentInfo

/**
 * Other calls pass through to the wrapped connection; mutable allows that target to be swapped
 * later through setTarget.
 */
internal class ContentAwareInputConnection
(
    connection : InputConnection?,
    mutable : Boolean,
) : InputConnectionWrapper(connection, mutable)
{

    // if user tries to insert rich content, we will just ignore it.
    override fun commitContent(
        inputContentInfo : InputContentInfo,
        flags : Int,
        opts : Bundle?
    ) = false

    // Private commands are reported as handled without being forwarded.
    override fun performPrivateCommand
    (
        action : String?,
        data : Bundle?
    ) = true

}
