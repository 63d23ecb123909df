/*
 * Reacts to a dialog callback by a private type picked through the constructor. The z1.i_2
 * constructor always uses type 0. The Fragment constructor keeps the given type: 1 handles a
 * delete-profile reason result, and any other value composes the dialogs content inside AppThemes.
 */
package app.chat

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.deleteprofile.DeleteProfileDialog2
import dialogs2.DialogsFragment
import fragments.setRequestKeyAndShow
import ru.dalmenix.search2.data.enums.DeleteProfileReason
import app.settings.DeleteProfileFragment
import app.theme.AppThemes

class DialogResultHandler private constructor(
    private val type: Int,
    private val target: Any,
) : Function2<Any?, Any?, Unit> {

    constructor(target: z1.i_2, type: Int) : this(0, target)

    constructor(target: Fragment, type: Int) : this(type, target)

    override fun invoke(requestKey: Any?, result: Any?) {
        when (type) {
            0 -> {
                (target as z1.i_2).PaddedSlot()
            }
            1 -> {
                result as Bundle

                val receiver = (target as DeleteProfileFragment)
                // A missing reason id reads as -1. For the FOUND reason the follow-up dialog is
                // shown only while the fragment is still added. Any other id, -1 included, goes to
                // selectReason.
                val reasonId = result.getInt("extra.REASON_ID", -1)
                if (reasonId == DeleteProfileReason.FOUND.id) {
                    if (receiver.isAdded) {
                        DeleteProfileDialog2()
                            .setRequestKeyAndShow(
                                receiver.parentFragmentManager,
                                "RATE_APP_REQUEST_KEY",
                            )
                    }
                } else {
                    receiver.viewModel.selectReason(reasonId)
                }
            }
            else -> {
                AppThemes {
                    (target as DialogsFragment).DialogsContent()
                }
            }
        }
    }
}
