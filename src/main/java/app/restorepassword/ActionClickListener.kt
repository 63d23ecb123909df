/*
 * Turns one View click into a request for one of two screens. The kind picks the branch, and
 * target is cast to that screen's class, so a mismatched target throws ClassCastException on
 * click. The restore branch checks the typed code, then hands it to the view model's execute along
 * with a callback that moves the flow on. The interests branch collects the chosen ids and posts
 * them through the feeds repository's client.
 */
package app.restorepassword

import android.view.View
import app.links.setTextOrHide
import ru.dalmenix.search2.repositories.InterestsSettingsCallback
import mint.dating.R
import ru.dalmenix.search2.commands.PostInterestsSettingsCommand
import ru.dalmenix.search2.repositories.LoadingResetCallback

// Kind 0 submits the restore-password code, any other kind saves the selected feed interests.
class ActionClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val f = target as ru.dalmenix.search2.activities.restorepassword.RestorePasswordFragment
                val code = f.binding.codeField.code
                if (code.isEmpty()) {
                    // With an empty code, the message depends on the registration method:
                    // RegMethod.Miss gets its own text, and every other method gets the generic
                    // one.
                    if (f.viewModel.state.regMethod != ru.dalmenix.search2.data.enums.RegMethod.Miss) {
                        f.binding.errorText.setTextOrHide(f.getString(R.string.restore_password_empty_code_error))
                    } else {
                        f.binding.errorText.setTextOrHide(f.getString(R.string.restore_password_empty_miss_code_error))
                    }
                } else {
                    val m = f.viewModel
                    // useEmail is read with !!, and then so are either email or phone and year. An
                    // earlier step must already have filled these in the state.
                    if (m.state.useEmail!!) {
                        m.execute(ru.dalmenix.search2.client.commands.restore.PutRestorePasswordByEmailCommand(m.state.email!!, code), RestoreNewPasswordCallback(m, code))
                    } else {
                        m.execute(
                            ru.dalmenix.search2.client.commands.restore.PutRestorePasswordByPhoneCommand(m.state.phone!!, m.state.year!!, code, null, m.state.answer, m.state.regMethod),
                            RestoreCodeSentCallback(m, code)
                        )
                    }
                }
            }
            else -> {
                val a = target as ru.dalmenix.search2.activities.feeds.settings.FeedsSettingsActivity
                val model = a.viewModel
                // Keeps adapter order, and an empty selection still posts an empty list.
                val ids = a.interestsAdapter.items.filter { a.viewModel.itemSelectManager.hasKey(it) }.map { it.id }
                val repo = model.requireFeedsRepo()
                val callback = InterestsSettingsCallback(model)
                // The loading flag is raised before the request, and the interests callback is
                // wrapped in LoadingResetCallback together with the repository.
                repo.isLoading.value = true
                val command = PostInterestsSettingsCommand(ids)
                repo.client.request(repo, command, LoadingResetCallback(repo, callback))
            }
        }
    }
}
