/*
 * Accepts a YouTube link, extracts the video id from it and passes only that id to the host
 * activity. A link counts as valid when it is a web URL that contains "youtube.com/watch?v=" or
 * "youtu.be/", in any letter case. A valid link closes the dialog. Any other input shows an error
 * and keeps the dialog open. The typed text is saved in onSaveInstanceState and restored in
 * onCreateDialog, so it survives recreation.
 */
package ru.dalmenix.search2.activities.feeds.create.dialogs

import android.app.Dialog
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import ru.dalmenix.search.R
import ru.dalmenix.search2.dialogs.AlertViewDialog
import ru.dalmenix.search2.widgets.TextInputWidget

class AddPostVideoDialog : DialogFragment() {
    private lateinit var tiwUrl : TextInputWidget

    companion object {
        private const val STATE_VIDEO_URL = "state.video_url"

        fun newInstance(): AddPostVideoDialog {
            return AddPostVideoDialog()
        }
    }

    interface AddPostVideoProcessor {
        /**
         * This receives the bare id, not the link.
         */
        fun onVideoUrlAttached(youtubeVideoId: String)
    }

    private fun isValidUrl(url: String): Boolean {
        return Patterns.WEB_URL.matcher(url).matches() && (url.contains("youtube.com/watch?v=", true) || url.contains("youtu.be/", true))
    }

    private fun setupListeners(view: View) : View {
        view.findViewById<View>(R.id.tvCancel).setOnClickListener {
            this.dismiss()
        }
        return view.findViewById<View>(R.id.bwAttach).apply {
            setOnClickListener {
                val url = tiwUrl.text
                if (isValidUrl(tiwUrl.text)) {
                    var videoIdIndex = url.indexOf("?v=") // Full url case - youtube.com/watch?v=XXXXXX
                    val sourceIndex = url.indexOf(".be/") // Share way - youtu.be/XXXXXX

                    // The "?v=" form is checked first. The id runs from its start to the next '&',
                    // '?' or '#', or to the end of the string.
                    videoIdIndex = if (videoIdIndex > -1) videoIdIndex + 3
                    else sourceIndex + 4

                    (activity as AddPostVideoProcessor).onVideoUrlAttached(url.substring(videoIdIndex, url.length).split('&', '?', '#')[0])
                    // The dialog closes only after the id has been delivered.
                    this@AddPostVideoDialog.dismiss()
                }
                else {
                    tiwUrl.setError(getString(R.string.create_post_add_video_error))
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) : Dialog {
        val view = LayoutInflater.from(this.context).inflate(R.layout.fragment_add_post_video_dialog, null)
        tiwUrl = view.findViewById(R.id.tiwUrl)
        setupListeners(view)

        tiwUrl.apply {
            setBehaviour(4)
            var url = ""
            savedInstanceState?.getString(STATE_VIDEO_URL)?.let {
                url = it
            }
            setText(url)
            setErrorTextSize(14f)
            setExtractUi(true)
        }

        val padding = 20

        return AlertViewDialog(view.context).apply {
            setHeaderTitle(getString(R.string.create_post_add_video_title))
            setContent(view)
            setContentPadding(null, null, padding, padding)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With adjust-resize, the keyboard shrinks the window instead of covering the link field.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This relies on onCreateDialog having already set tiwUrl.
        outState.putString(STATE_VIDEO_URL, tiwUrl.text)
    }
}
