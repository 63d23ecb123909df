/*
 * Builds a dialog, titled with the delete-profile string and a thanks icon, that asks the user to
 * rate the app in the store matching the vendor from VendorUtils (GOOGLE or HUAWEI), which picks
 * both the prompt and the rate button text. The rate button hands the host activity to
 * VendorUtils.rateApp and leaves the dialog open, while the continue button posts an empty bundle
 * through setResult and then dismisses.
 */
package ru.dalmenix.search2.activities.settings.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import ru.dalmenix.search.R
import ru.dalmenix.search.VendorUtils
import ru.dalmenix.search2.Vendor
import ru.dalmenix.search2.dialogs.AlertViewDialog
import ru.dalmenix.search2.setResult

class DeleteProfileRateAppGooglePlayDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(requireContext())
        val view = inflater.inflate(R.layout.dialog_delete_profile_rate_app_in_store, null)

        val headTV: TextView = view.findViewById(R.id.text)
        // Both whens on the vendor have no else branch, so a new Vendor value needs a case added
        // to each before this compiles.
        headTV.text = when (VendorUtils.getVendor()) {
            Vendor.GOOGLE -> getString(R.string.fragment_rate_app_google_play_suggest_text)
            Vendor.HUAWEI -> getString(R.string.fragment_rate_app_gallery_suggest_text)
        }

        val rateButton: Button = view.findViewById(R.id.rateButton)
        rateButton.text = when (VendorUtils.getVendor()) {
            Vendor.GOOGLE -> getString(R.string.fragment_rate_app_google_play_suggest_rate_button)
            Vendor.HUAWEI -> getString(R.string.fragment_rate_app_gallery_suggest_rate_button)
        }

        rateButton.setOnClickListener {
            // activity is null once the fragment is detached, and in that case the tap does
            // nothing.
            activity?.let { VendorUtils.rateApp(it) }
        }

        val continueButton = view.findViewById<View>(R.id.continueButton)
        continueButton.setOnClickListener {
            // Only this button posts the result; closing the dialog any other way does not go
            // through this listener.
            setResult(bundleOf())
            dismiss()
        }

        return AlertViewDialog(requireContext()).apply {
            setHeaderTitle(getString(R.string.delete_profile_title))
            setIconResource(R.drawable.pic_dialog_thanks)

            setContent(view)
        }
    }
}
