package app.chat

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentResultListener
import ru.dalmenix.search2.dao.ComplaintReason

/**
 * Result of the complaint dialog shown after the user chose both ignore and complaint. A
 * cancelled dialog still ignores the user; a chosen reason ignores and complains.
 */
class ComplaintResultListener(private val fragment: ChatFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val viewModel = fragment.viewModel
        if (result.getBoolean("IS_CANCELED_EXTRA", false)) {
            viewModel.ignoreUser()
            return
        }
        val reason = BundleCompat.getSerializable(result, "REASON_DATA", ComplaintReason::class.java) ?: return
        viewModel.ignoreUserWithComplaint(reason, result.getString("COMMENT_DATA"))
    }
}
