/*
 * Shows a dialog for entering a video URL and hands it to the parent fragment through
 * VideoListener. onCreateDialog inflates the body, wires cancel and attach, and restores text that
 * onSaveInstanceState saved under "state.video_url", so a typed URL survives recreation.
 */
package app.dialogs2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import dialogs.AppAlertDialog
import mint.dating.R
import ru.dalmenix.search2.widgets.TextInputWidget

class AddPostVideoDialog : DialogFragment() {
    lateinit var tiwUrl: TextInputWidget

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val root = LayoutInflater.from(context).inflate(R.layout.fragment_add_post_video_dialog, null)
        tiwUrl = root.findViewById<TextInputWidget>(R.id.tiwUrl)

        root.findViewById<View>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        // Passes the raw text, which may be empty, to a parent fragment that implements
        // VideoListener; with any other parent the as? cast yields null and only dismiss runs.
        root.findViewById<View>(R.id.bwAttach).setOnClickListener {
            (parentFragment as? VideoListener)?.onVideoUrlSelected(tiwUrl.text)
            dismiss()
        }

        tiwUrl.behaviour = 4
        tiwUrl.text = savedInstanceState?.getString("state.video_url") ?: ""
        tiwUrl.setErrorTextSize(14f)
        tiwUrl.extractUi = true
        return AppAlertDialog(root.context).apply {
            setTitleText(getString(R.string.create_post_add_video_title))
            setBodyView(root)
            applyPadding(null, null, 20, 20)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Requests resize mode so the keyboard shrinks the window instead of covering the URL
        // field; the safe calls mean nothing happens while no dialog or window exists.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("state.video_url", tiwUrl.text)
    }

    interface VideoListener {
        fun onVideoUrlSelected(url: String?)
    }
}
