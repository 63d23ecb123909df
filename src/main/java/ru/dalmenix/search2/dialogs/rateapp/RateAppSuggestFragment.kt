/*
 * Builds the rating-prompt dialog. Its text and button label follow the vendor that VendorUtils
 * reports. The button hands the host activity to VendorUtils.rateApp and then closes the dialog.
 */
package ru.dalmenix.search2.dialogs.rateapp

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import mint.dating.R
import ru.dalmenix.search.VendorUtils
import ru.dalmenix.search2.Vendor
import ru.dalmenix.search2.dialogs.TaborAlertDialog
import ru.dalmenix.search2.widgets.ButtonWidget

class RateAppSuggestFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Content must be inflated here, because each later findViewById call dereferences it with
        // !!.
        val dialog = TaborAlertDialog(requireContext()).apply {
            headerStyle = 1
            setTitle(getString(R.string.fragment_rate_title))
            content = LayoutInflater.from(requireContext()).inflate(R.layout.fragment_rate_app_suggest, null)
        }
        // This when has no else branch and handles only GOOGLE and HUAWEI, so any further Vendor
        // value must be added here and in the button label below.
        dialog.content!!.findViewById<TextView>(R.id.text).text = when (VendorUtils.getVendor()) {
            Vendor.GOOGLE -> getString(R.string.fragment_rate_app_google_play_suggest_text)
            Vendor.HUAWEI -> getString(R.string.fragment_rate_app_gallery_suggest_text)
        }
        dialog.content!!.findViewById<ButtonWidget>(R.id.rateButton).text = when (VendorUtils.getVendor()) {
            Vendor.GOOGLE -> getString(R.string.fragment_rate_app_google_play_suggest_rate_button)
            Vendor.HUAWEI -> getString(R.string.fragment_rate_app_gallery_suggest_rate_button)
        }
        dialog.setIconResource(R.drawable.icn_sm_rating_white)
        // If the fragment has no activity, rating is skipped, but the dialog still closes.
        dialog.content!!.findViewById<View>(R.id.rateButton).setOnClickListener {
            activity?.let {
                VendorUtils.rateApp(it)
            }
            dismiss()
        }
        return dialog
    }

}
