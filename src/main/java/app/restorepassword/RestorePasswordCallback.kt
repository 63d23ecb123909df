/*
 * Small callback builders: one makes the activity's content frame visible, one wraps a phone
 * string in a PhoneChanged event for an event handler, one stores a measured height in an int
 * state.
 */
package app.restorepassword

import android.view.View

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize

import ru.dalmenix.search2.activities.restorepassword.RestorePasswordActivity
import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordEvent2

val RestorePasswordActivity.showContentCallback: (Void?) -> Unit
    get() = {
        binding.contentFrame.visibility = View.VISIBLE
    }


fun Function1<RestorePasswordEvent2, Unit>.phoneChangedCallback(phone: String)
        = invoke(RestorePasswordEvent2.PhoneChanged(phone))


/**
 * Each read of this property makes a new lambda that keeps only the height, so IntSize(320, 48)
 * sets intValue to 48.
 */
val MutableIntState.raiseHeightCallback: (IntSize) -> Unit
    get() = {
        intValue = it.height
    }
