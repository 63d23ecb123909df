/*
 * Runs one of two callbacks, chosen by type. Type 0 handles the sheet being hidden. Any other type
 * passes a ProfileData value and the stored SympathyData to a two-argument callback. The fields
 * first and second are untyped and are cast on every call, so mismatched objects throw
 * ClassCastException.
 */
package app.auth.methodchoice

import androidx.compose.runtime.MutableState
import app.actions2.ContentKind
import messenger.MessengerSelectorClosing as MethodChoiceResult
import messenger.MessengerSelectorCloseMethod as SheetDismissReason
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.SympathyData

class SheetCallbackAdapter(private val type: Int, private val first: Any?, private val second: Any?): (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val inProgress = first as MutableState<Boolean>
                val onResult = second as (MethodChoiceResult) -> Unit
                val reason = value as ContentKind
                // Raised even when no result is reported, so a method handler reading the same
                // flag ignores later taps.
                inProgress.value = true
                // Maps the sheet's hide reason to a dismiss reason; the first reason reports nothing.
                val dismissReason = when (reason.ordinal) {
                    0 -> null
                    1 -> SheetDismissReason.CloseIcon
                    2 -> SheetDismissReason.SwipeHandle
                    3 -> SheetDismissReason.CloseIcon
                    4 -> SheetDismissReason.TapOutside
                    else -> throw NoWhenBranchMatchedException()
                }
                // For example, ordinal 4 reports MethodChoiceResult(null, TapOutside), while
                // ordinal 0 only sets the flag.
                if (dismissReason != null) {
                    onResult(MethodChoiceResult(null, dismissReason))
                }
            }
            else -> (first as (ProfileData, SympathyData) -> Unit).invoke((value as ProfileData), second as SympathyData)
        }
    }
}
