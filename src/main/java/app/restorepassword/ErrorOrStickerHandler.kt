/*
 * Depending on kind, this either reports a restore-password request error on the fragment or
 * compares two stickers for equality. The first branch returns Unit and the second a Boolean,
 * which is why the return type is Any?.
 */
package app.restorepassword

import app.links.setTextOrHide
import mint.dating.R
import ru.dalmenix.search2.client.api.TaborError

// Kind 0 shows a restore-password error, other kinds match a sticker by id and group.
class ErrorOrStickerHandler(val kind: Int, val target: Any) : Function1<Any?, Any?> {
    override fun invoke(v: Any?): Any? {
        return when (kind) {
            0 -> {
                val f = target as ru.dalmenix.search2.activities.restorepassword.RestorePasswordFragment
                val error = v as TaborError?
                if (error?.hasError(105) == true) {
                    ru.dalmenix.search2.dialogs.AlertDialogs.dialogBuilder.newInstance(
                        ru.dalmenix.search2.dialogs.AlertDialogs.ComplaintType.CLICK_TO_SUPPORT,
                        f.getString(R.string.fragment_registration_2_code_error_max_tries),
                        2
                    ).show(f.requireActivity().supportFragmentManager, null)
                }
                // A null error passes an empty string.
                f.binding.errorText.setTextOrHide(error?.firstErrorText ?: "")
                Unit
            }
            else -> {
                val t = target as ru.dalmenix.search2.data.StickerData
                val p = v as ru.dalmenix.search2.data.StickerData
                // Stickers match only when both id and groupId are equal, and other fields are
                // ignored.
                p.id == t.id && p.groupId == t.groupId
            }
        }
    }
}
