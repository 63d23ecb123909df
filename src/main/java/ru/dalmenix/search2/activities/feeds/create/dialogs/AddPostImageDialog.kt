/*
 * Lets the user attach an image by URL or by picking it from the phone, and reports the choice to
 * the host activity. onCreateDialog inflates the content, wires the buttons, restores any URL
 * typed before recreation and wraps the view in AlertViewDialog. onSaveInstanceState stores the
 * current text under the same key, so the field survives rotation. If the activity does not
 * implement AddPostImageProcessor, both actions still dismiss the dialog without reporting
 * anything.
 */
package ru.dalmenix.search2.activities.feeds.create.dialogs

import android.app.Dialog
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import androidx.fragment.app.DialogFragment
import ru.dalmenix.search.R
import ru.dalmenix.search2.dialogs.AlertViewDialog
import ru.dalmenix.search2.widgets.TextInputWidget

class AddPostImageDialog : DialogFragment() {
    private lateinit var tiwUrl : TextInputWidget

    companion object {
        private const val STATE_IMAGE_URL = "state.image_url"

        fun newInstance(): AddPostImageDialog {
            return AddPostImageDialog()
        }
    }

    /**
     * The host activity implements this. Calls are skipped when it does not.
     */
    interface AddPostImageProcessor {
        fun onImageUrlAttached(imageUrl: String)
        fun getImageFromPhone()
    }

    /**
     * The whole string must match Patterns.WEB_URL, not just a part of it.
     */
    private fun isValidUrl(url: String): Boolean {
        return Patterns.WEB_URL.matcher(url).matches()
    }

    /**
     * Only a valid URL closes the dialog through attach. An invalid one shows an error and leaves
     * the dialog open, so the user can correct it.
     */
    private fun setupListeners(view: View) : View {
        view.findViewById<View>(R.id.tvCancel).setOnClickListener {
            this.dismiss()
        }

        view.findViewById<Button>(R.id.bwImageFromPhone).setOnClickListener {
            (activity as? AddPostImageProcessor)?.getImageFromPhone()
            this.dismiss()
        }

        return view.findViewById<View>(R.id.bwAttach).apply {
            setOnClickListener {
                if (isValidUrl(tiwUrl.text)) {
                    (activity as? AddPostImageProcessor)?.onImageUrlAttached(tiwUrl.text)
                    this@AddPostImageDialog.dismiss()
                }
                else {
                    tiwUrl.setError(getString(R.string.create_post_add_image_error))
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) : Dialog {
        // The view is inflated without a parent because AlertViewDialog hosts it through
        // setContent below.
        val view = LayoutInflater.from(this.context).inflate(R.layout.fragment_add_post_image_dialog, null)
        tiwUrl = view.findViewById(R.id.tiwUrl)
        setupListeners(view)

        tiwUrl.apply {
            setBehaviour(4)
            var url = ""
            // On first creation there is no bundle, so the field starts empty.
            savedInstanceState?.getString(STATE_IMAGE_URL)?.let {
                url = it
            }
            setText(url)
            setErrorTextSize(14f)
            setExtractUi(true)
        }

        val padding = 20

        return AlertViewDialog(view.context).apply {
            setHeaderTitle(getString(R.string.create_post_add_image_title))
            setContent(view)
            setContentPadding(null, null, padding, padding)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With adjust-resize, the keyboard shrinks the window instead of covering the URL field.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This relies on onCreateDialog having already set tiwUrl.
        outState.putString(STATE_IMAGE_URL, tiwUrl.text)
    }
}
