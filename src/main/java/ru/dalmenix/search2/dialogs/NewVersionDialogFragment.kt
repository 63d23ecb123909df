/*
 * Shows an update prompt with the new version in its title and an optional scrollable "what's new"
 * text. create stores both strings as arguments, and onCreate copies them into fields, using empty
 * strings when they are missing. onCreateDialog then builds an AlertViewDialog around an inflated
 * layout, and the fragment lifecycle runs it after onCreate, so the fields are already filled. The
 * update button opens the app store through TransitionManager and then dismisses the dialog.
 */
package ru.dalmenix.search2.dialogs

import android.app.Dialog
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.core.os.bundleOf
import ru.dalmenix.search.R
import app.links.ServiceDelegate
import ru.dalmenix.search.services.TransitionManager

class NewVersionDialogFragment : DialogFragment() {
    companion object{
        private const val WHATS_NEW_ARG = "WHATS_NEW_ARG"
        private const val VERSION_ARG = "VERSION_ARG"
        fun create(whatsNew: String, version: String) = NewVersionDialogFragment().apply {
            arguments = bundleOf(WHATS_NEW_ARG to whatsNew, VERSION_ARG to version)
        }
    }

    private var whatsNew: String = ""
    private var version: String = ""

    private val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        whatsNew = arguments?.getString(WHATS_NEW_ARG).orEmpty()
        version = arguments?.getString(VERSION_ARG).orEmpty()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertViewDialog(requireContext())

        builder.setHeaderTitle(getString(R.string.update_required_title, version))

        // The view is inflated without a parent; the cast fails if the layout's root is not a
        // LinearLayout.
        val contentView = LayoutInflater.from(context).inflate(R.layout.fragment_new_version_dialog, null) as LinearLayout
        val updateButton = contentView.findViewById<Button>(R.id.updateButton)
        val whatsNewLayout = contentView.findViewById<ViewGroup>(R.id.whatsNewLayout)
        val whatsNewView = contentView.findViewById<TextView>(R.id.whatsNewView)

        // An empty text hides the whole section, so the TextView itself is always made visible and
        // only its parent decides.
        whatsNewLayout.visibility = if(whatsNew.isEmpty()) View.GONE else View.VISIBLE
        whatsNewView.text=whatsNew
        // Lets long release notes scroll inside the TextView.
        whatsNewView.movementMethod = ScrollingMovementMethod()
        whatsNewView.visibility = View.VISIBLE

        updateButton.setOnClickListener {
            openGooglePlay()
            dismiss()
        }

        builder.setContent(contentView)

        // The builder is itself the Dialog that is returned.
        return builder
    }

    private fun openGooglePlay(){
        transitionManager.openAppStore(requireActivity())
    }
}
