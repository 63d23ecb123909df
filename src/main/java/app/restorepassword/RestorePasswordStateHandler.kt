/*
 * Reacts to state changes in password restore. RestorePasswordStateHandler either asks the
 * activity to rebuild its screen or sets a toggle from a boolean value. handleNewStateContext maps
 * the view model's state to one fragment tagged with the state's name, reuses, replaces or adds it
 * in a single transaction, and removes other attached fragments. It then sets the header
 * visibility and the toolbar icon.
 */
package app.restorepassword

import androidx.core.view.isVisible

import app.toggle.ToggleFragment

import ru.dalmenix.search2.activities.restorepassword.RestorePasswordActivity
import ru.dalmenix.search2.activities.restorepassword.RestorePasswordFragment
import ru.dalmenix.search2.activities.restorepassword.RestorePasswordFragment2
import ru.dalmenix.search2.activities.restorepassword.RestorePasswordQuestionFragment
import ru.dalmenix.search2.activities.restorepassword.RestorePasswordViewModel
import ru.dalmenix.search2.data.enums.RegMethod

import mint.dating.R

class RestorePasswordStateHandler(
    private val type: Int,
    private val target: Any
) : (Any?) -> Unit {
    /**
     * Type 0 needs a RestorePasswordActivity and ignores value; any other type needs a
     * ToggleFragment, and a null value unchecks the toggle.
     */
    override fun invoke(value: Any?) {
        when (type) {
            0 -> (target as RestorePasswordActivity).handleNewStateContext()
            else -> (target as ToggleFragment).binding.toggle.isChecked = (value as Boolean?) ?: false
        }
    }
}

/**
 * Must run on the activity's view model state; the fragment tag is the state name, so Code uses
 * one tag for both code fragments.
 */
fun RestorePasswordActivity.handleNewStateContext() {
    val stateContext = viewModel.stateContext
    val state = stateContext.state
    val activity = this
    val targetTag = state.name
    val fm = activity.supportFragmentManager
    val existingFragment = fm.findFragmentByTag(targetTag)
    var replaceExisting = false
    val ft = fm.beginTransaction()

    // A code fragment of the wrong kind for the current registration method is replaced
    if (state == RestorePasswordViewModel.State.Code && existingFragment != null) {
        if (existingFragment is RestorePasswordFragment2 && stateContext.regMethod != RegMethod.ReceiveCall) {
            replaceExisting = true
        } else if (existingFragment is RestorePasswordFragment && stateContext.regMethod == RegMethod.ReceiveCall) {
            replaceExisting = true
        }
    }

    // Example: state Code with ReceiveCall, and the fragment tagged Code is a
    // RestorePasswordFragment, so replaceExisting is true and a new RestorePasswordFragment2 is
    // made; an existing fragment of the right kind is reused.
    val targetFragment = if (replaceExisting || existingFragment == null) when (stateContext.state) {
        RestorePasswordViewModel.State.New -> RestorePasswordNewFragment()
        RestorePasswordViewModel.State.Code -> {
            if (stateContext.regMethod == RegMethod.ReceiveCall) RestorePasswordFragment2()
            else RestorePasswordFragment()
        }
        RestorePasswordViewModel.State.Question -> RestorePasswordQuestionFragment()
        RestorePasswordViewModel.State.Phone -> RestorePasswordInputFragment()
    } else existingFragment

    // Removes every attached fragment except the one being kept: when replacing, the old fragment
    // is skipped because replace below removes it.
    fm.fragments.filter { !it.isDetached && if (replaceExisting) it != existingFragment else it != targetFragment }.forEach { ft.remove(it) }

    // Replace swaps the container's content under the same tag, attach brings back a reused
    // fragment, and add places a new one.
    if (replaceExisting) ft.replace(R.id.restorePasswordFrame, targetFragment, targetTag)
    else if (existingFragment != null) ft.attach(targetFragment)
    else ft.add(R.id.restorePasswordFrame, targetFragment, targetTag)
    ft.commit()

    val b = binding
    b.newHeader.isVisible = state == RestorePasswordViewModel.State.New
    // Code, New and Question get the close icon; every other state, which here means Phone, gets
    // the back arrow.
    b.toolbarIcon.setImageResource(if (state in listOf(RestorePasswordViewModel.State.Code, RestorePasswordViewModel.State.New, RestorePasswordViewModel.State.Question))
        R.drawable.icn_sm_toolbar_close
    else R.drawable.icn_sm_toolbar_arrow_back
    )
}
