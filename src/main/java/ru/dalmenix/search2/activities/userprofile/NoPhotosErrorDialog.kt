/*
 * Shows an alert dialog with an optional message and an add-photos button. Tapping the button
 * passes a bundle with EXTRA_ADD_PHOTO set to true to setResult, then dismisses the dialog. Build
 * it through create so that the message reaches the arguments the dialog reads.
 */
package ru.dalmenix.search2.activities.userprofile

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import mint.dating.R
import ru.dalmenix.search2.setResult
import ru.dalmenix.search2.dialogs.TaborAlertDialog

class NoPhotosErrorDialog : DialogFragment() {

    companion object {
        private const val MESSAGE_ARG = "MESSAGE_ARG"
        const val EXTRA_ADD_PHOTO = "extra.ADD_PHOTO"

        /**
         * Keeps the message in the fragment arguments so that it survives fragment recreation.
         */
        fun create(message: String): NoPhotosErrorDialog {
            return NoPhotosErrorDialog().apply {
                this.arguments = Bundle().apply {
                    this.putString(MESSAGE_ARG, message)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater
            .from(context)
            .inflate(R.layout.fragment_heart_no_photos_dialog, null)
        // With no message argument, the layout's own text stays.
        arguments?.getString(MESSAGE_ARG)?.let {
            view.findViewById<TextView>(R.id.messageTextView).text = it
        }
        // The result is set before dismiss runs.
        view.findViewById<View>(R.id.bwAddPhotos).setOnClickListener {
            setResult(
                bundleOf(EXTRA_ADD_PHOTO to true)
            )
            dismiss()
        }
        // The inflated view becomes the dialog content, under the profile hint title.
        return TaborAlertDialog(view.context).apply {
            setHeaderStyle(1)
            setTitle(getString(R.string.user_profile_heart_hint_title))
            setContent(view)
            setContentPadding(null, null, 20, 20)
        }
    }
}
