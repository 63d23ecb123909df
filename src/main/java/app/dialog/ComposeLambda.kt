/*
 * Implements one two-argument function object whose body is chosen by caseIndex, so one class
 * serves several composable lambdas. The Compose cases cast first to the Composer and second to
 * the changed-flags Int, then either emit UI or skip the group when nothing changed. Case 0 builds
 * the not-enough-balance dialog from a RecordingState. Case 1 places a snackbar host at the bottom
 * center, and case 2 forwards composition to the captured content. Every path returns Unit.
 */
package app.dialog

import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import app.callbacks2.SnackbarHost
import app.dialog3.FlatDialog
import app.dialogmodel.DialogContent
import app.dialogmodel.DialogData
import app.flavor.AppFlavor
import mint.dating.R

/**
 * Lambda shared by several call sites; [caseIndex] selects the body
 * and [captured] holds the value that the body uses.
 */
class ComposeLambda(
    private val caseIndex: Int,
    private val captured: Any,
) : (Any?, Any?) -> Any? {

    /**
     * Selects case 2 with the content as the captured value; flags is not stored.
     */
    constructor(content: j1.u_2, flags: Int) : this(2, content)

    override fun invoke(first: Any?, second: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val recordingState = captured as RecordingState
                val composer = first as Composer
                val m = second as Int
                // The low two bits of m equal to 2 mean no input changed, so the body may be
                // skipped. For example, m = 2 gives false, and m = 3 gives true.
                if (composer.shouldExecute(m and 3 != 2, m and 1)) {
                    // With no balance kind, an empty group with its own key is emitted and the
                    // lambda returns early. This keeps the group structure distinct from the
                    // dialog branch below.
                    val balance = recordingState.balance.value ?: run {
                        composer.startReplaceableGroup(1875956959)
                        composer.endReplaceableGroup()
                        return Unit
                    }
                    composer.startReplaceableGroup(1875956960)

                    val title = recordingState.getString(R.string.fragment_not_enough_balance_title)
                    // Both click handlers are cached against the RecordingState instance, so they
                    // are rebuilt only when that instance changes.
                    val onDismiss = composer.cache(composer.changedInstance(recordingState)) {
                        recordingState::dismiss
                    }
                    val buttonText =
                        recordingState.getString(R.string.fragment_not_enough_balance_button)
                    val onButton = composer.cache(composer.changedInstance(recordingState)) {
                        { recordingState.dismiss() }
                    }
                    var data = DialogData(
                        title = title,
                        onDismiss = onDismiss,
                        buttonText = buttonText,
                        onButton = onButton,
                    )
                    // The picture depends on the balance kind. SERVICE throws
                    // IllegalStateException if AppFlavor has no registered flavor.
                    data = when (balance) {
                        RecordingState.BalanceKind.SERVICE -> {
                            if (AppFlavor.current == null) throw IllegalStateException("AppFlavor не зарегистрирован: вызовите AppFlavor.register() при старте приложения")
                            data.copy(pictureRes = R.drawable.pic_spread_arms)
                        }

                        RecordingState.BalanceKind.GIFT -> data.copy(pictureRes = R.drawable.pic_money_gift)
                    }

                    val resId = when (balance) {
                        RecordingState.BalanceKind.SERVICE -> R.string.fragment_not_enough_balance_service
                        RecordingState.BalanceKind.GIFT -> R.string.fragment_not_enough_balance_gift
                    }
                    // The literal "::" is passed as the format argument, and the result is split
                    // on it. For example, "Need %s more" becomes ["Need ", " more"]. The string
                    // must contain the placeholder, or parts[1] is out of range.
                    val raw = recordingState.getString(resId, "::")
                    val parts = raw.split("::")
                    val text = buildAnnotatedString {
                        append(parts[0])
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                            // The balance is converted to Int before formatting, so any fractional
                            // part is dropped. It is followed by the "coin" inline content slot.
                            append(recordingState.balanceValue.value.toInt().toString())
                        }
                        appendInlineContent("coin")
                        append(parts[1])
                    }

                    FlatDialog(
                        data = DialogContent.Data(data),
                        useMargin = false,
                        dialogPanels = z1.j_2.c(-673836530, composer, BalanceMessageContent(text)),
                        composer = composer,
                        changed = 384,
                        mask2 = 2,
                    )
                    // Closes the group opened with key 1875956960.
                    composer.endReplaceableGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                val host = captured as m1.x2_2
                val composer = first as Composer
                val m = second as Int
                if (composer.shouldExecute(m and 3 != 2, m and 1)) {
                    // The host is aligned to the bottom center through the BoxScope alignment
                    // modifier.
                    SnackbarHost(
                        host,
                        i0.h4_2.b(with(BoxScopeInstance) { Modifier.align(Alignment.BottomCenter) }),
                        composer,
                        6,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            2 -> {
                val content = captured as j1.u_2
                val composer = first as Composer
                second as Int
                // The incoming flags are cast but not used; the content is invoked with
                // updateChangedFlags(1).
                content.a(updateChangedFlags(1), composer)
            }

            else -> {
                // The fallback branch only casts its inputs; a type mismatch throws
                // ClassCastException.
                captured as y6.v2_2
                first as y6.t2_2
                second as y6.t2_2
            }
        }
        return Unit
    }
}
