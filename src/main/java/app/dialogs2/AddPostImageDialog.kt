/*
 * Shows a dialog where the user types an image URL and reports the result to the parent fragment
 * through ImageListener. onCreateDialog inflates the body, wires its three buttons and restores
 * the typed text from the saved bundle. onSaveInstanceState writes the text back under the same
 * key, so it survives recreation. Callbacks reach only a parent fragment that implements
 * ImageListener.
 */
package app.dialogs2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import androidx.fragment.app.DialogFragment
import dialogs.AppAlertDialog
import mint.dating.R
import ru.dalmenix.search2.widgets.TextInputWidget

class AddPostImageDialog : DialogFragment() {
    /**
     * Assigned in onCreateDialog; onSaveInstanceState reads it, so it must not run before the
     * dialog is created.
     */
    lateinit var tiwUrl: TextInputWidget

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val root = LayoutInflater.from(context).inflate(R.layout.fragment_add_post_image_dialog, null)
        tiwUrl = root.findViewById<TextInputWidget>(R.id.tiwUrl)

        root.findViewById<View>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        // Sends onCancel to the listener instead of a URL, then closes the dialog.
        root.findViewById<Button>(R.id.bwImageFromPhone).setOnClickListener {
            (parentFragment as? ImageListener)?.onCancel()
            dismiss()
        }
        root.findViewById<View>(R.id.bwAttach).setOnClickListener {
            (parentFragment as? ImageListener)?.onImageUrlSelected(tiwUrl.text)
            dismiss()
        }

        tiwUrl.behaviour = 4
        // Restores text saved under the key onSaveInstanceState uses; on first creation there is
        // no bundle, so the field starts empty.
        tiwUrl.text = savedInstanceState?.getString("state.image_url") ?: ""
        tiwUrl.setErrorTextSize(14f)
        tiwUrl.extractUi = true
        return AppAlertDialog(root.context).apply {
            setTitleText(getString(R.string.create_post_add_image_title))
            setBodyView(root)
            applyPadding(null, null, 20, 20)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("state.image_url", tiwUrl.text)
    }

    interface ImageListener {
        fun onCancel()

        fun onImageUrlSelected(url: String?)
    }
}
