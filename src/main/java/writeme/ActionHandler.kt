/*
 * Carries out one of three callbacks chosen by kind, casting target and the argument to the types
 * that branch needs. Kind 0 places a measured layout, kind 1 finishes a login on an activity, and
 * any other kind empties a fragment's list.
 */
package writeme

import android.app.Activity
import android.view.autofill.AutofillManager
import androidx.compose.ui.layout.Placeable
import app.elvolix.FenbefenRatingFragment
import ru.dalmenix.search2.activities.authorization.AuthorizationActivity

/**
 * A target or argument of the wrong type for the chosen kind throws ClassCastException.
 */
class ActionHandler(
    private val kind: Int,
    private val target: Any,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                (target as Placeable).let {
                    // place needs a PlacementScope receiver, so p1 must be the scope the layout
                    // passes to its placement block; the child goes at the top-left corner.
                    with(p1 as Placeable.PlacementScope) {
                        it.place(0, 0)
                    }
                }
            }
            1 -> {
                (target as AuthorizationActivity).let { act ->
                    val manual = p1 as Boolean?

                    act.setResult(Activity.RESULT_OK)

                    act.transitionManager.showActivityToast(act)

                    act.viewModel.formState.complete()

                    // A null flag counts as false, so only an explicit true commits autofill and
                    // closes the activity.
                    if (manual == true) {
                        val autofillManager = act.applicationContext.getSystemService(AutofillManager::class.java)
                        autofillManager?.commit()
                        act.finish()
                    } else {
                        // Otherwise the activity stays open and its form text, login and password
                        // are reset to empty.
                        act.viewModel.formState.text = ""
                        act.viewModel.loginText.value = ""
                        act.viewModel.passwordText.value = ""
                    }
                }
            }
            else -> {
                (target as FenbefenRatingFragment).let { frag ->
                    frag.mAdapter.items.clear()
                    // Clearing the list does not notify the adapter by itself, so the whole list
                    // is redrawn afterwards.
                    frag.mAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
