/*
 * Shows the code-method choice as a full-screen Compose view on the activity's content frame,
 * driven by a nullable state stream. bindCodeMethodChoiceSheet collects the stream with a
 * BindingCollector. A non-null state adds the view once, and a null state removes it. The view
 * itself collects the same stream through CodeMethodChoiceSheetHost, so later states update it
 * without being passed here. The collector and the finally block share composeViewRef, so either
 * one can detach the same view.
 */
package app.auth.methodchoice

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import app.actions2.ContentKind
import app.flow.FlowCollector
import app.flow.ListModel
import kotlin.jvm.internal.Ref
import messenger.MessengerSelectorClosing as MethodChoiceResult
import app.auth.methodchoice.MethodChoiceState

suspend fun bindCodeMethodChoiceSheet(activity: FragmentActivity, stateFlow: ListModel<MethodChoiceState?>, composeViewRef: Ref.ObjectRef<ComposeView?>, onMethodChosen: (MethodChoiceResult) -> Unit, onResendCode: () -> Unit, onCancel: () -> Unit, onReasonPicked: (ContentKind) -> Unit) {
    val collector = BindingCollector(composeViewRef, activity, stateFlow, onMethodChosen, onResendCode, onCancel, onReasonPicked)
    try {
        stateFlow.collect(collector)
    } finally {
        // Collection never completes normally; detach the sheet once it stops.
        composeViewRef.element?.let { (it.parent as? ViewGroup)?.removeView(it) }
        composeViewRef.element = null
    }
}

class BindingCollector(
  private val composeViewRef: Ref.ObjectRef<ComposeView?>,
  private val activity: FragmentActivity,
  private val stateFlow: ListModel<MethodChoiceState?>,
  private val onMethodChosen: (MethodChoiceResult) -> Unit,
  private val onResendCode: () -> Unit,
  private val onCancel: () -> Unit,
  private val onReasonPicked: (ContentKind) -> Unit
): FlowCollector<MethodChoiceState?> {

    /**
     * Only whether the state is null matters here, because the Compose content reads stateFlow on
     * its own.
     */
    override suspend fun emit(value: MethodChoiceState?): Unit {
        if (value == null) {
            composeViewRef.element?.let { (it.parent as? ViewGroup)?.removeView(it) }
            composeViewRef.element = null
            return
        }

        // Keeps repeated non-null states from stacking a second view over the first.
        if (composeViewRef.element == null) {
            val cv = ComposeView(activity).apply {
                setContent {
                    CodeMethodChoiceSheetHost(
                        stateFlow = stateFlow,
                        onMethodChosen = onMethodChosen,
                        onResendCode = onResendCode,
                        onCancel = onCancel,
                        onReasonPicked = onReasonPicked
                    )
                }
            }

            // android.R.id.content is the activity's content frame, and MATCH_PARENT makes the
            // sheet host cover all of it.
            val root = activity.findViewById<ViewGroup>(android.R.id.content)
            root.addView(
                cv,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Stored so that a later null state or the end of collection can remove this exact
            // view.
            composeViewRef.element = cv
        }
    }
}
