/*
 * Handles clicks in two settings screens, chosen by kind. Kind 0 opens SettingsMainActivity with a
 * tag that asks for the email change screen. Every other kind logs the delete-account next click.
 * It then sends the selected delete reason id to the parent fragment and closes the dialog.
 */
package app.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.deleteprofile.SelectDeleteReasonDialog
import app.fragments.deliverResultToParent
import ru.dalmenix.search.activities.settings.SettingsMainActivity
import ru.dalmenix.search2.data.enums.DeleteProfileReason

class SettingsClickListener2(fragment: Fragment, kind: Int) : View.OnClickListener {
    val kind: Int
    val fragment: Fragment

    init {
        this.kind = kind
        this.fragment = fragment
    }

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = this.fragment as EmailNotificationsFragment
                val requireAcFragment = fragment.requireActivity()
                // The activity is started from the fragment's activity, so the fragment must be
                // attached or requireActivity throws.
                val intent = Intent(requireAcFragment, SettingsMainActivity::class.java)
                intent.putExtra("OPEN_FRAGMENT_TAG_ARG", "EmailChange")
                requireAcFragment.startActivity(intent)
            }

            else -> {
                val fragment = this.fragment as SelectDeleteReasonDialog
                // The metric is logged before the selection is checked, so it is recorded even
                // when no reason is selected.
                fragment.metricaRepository.deleteAccountNextClicked()
                val bundle = Bundle()
                val reasonId: Number? = fragment.adapter.selected?.id
                // With nothing selected, no REASON_ID is put and an empty bundle is delivered to
                // the parent.
                if (reasonId != null) {
                    bundle.putInt(
                        "extra.REASON_ID",
                        DeleteProfileReason.parse(reasonId.toInt()).id
                    )
                }
                // The result is delivered before dismiss(), while the dialog still has its parent.
                fragment.deliverResultToParent(bundle)
                fragment.dismiss()
            }
        }
    }
}
