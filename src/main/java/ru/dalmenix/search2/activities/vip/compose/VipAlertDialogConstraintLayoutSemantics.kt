/*
 * A semantics block that exposes the layout's Measurer2 as its designInfoProvider, so tools
 * reading semantics can get design information from the measurer.
 */
package ru.dalmenix.search2.activities.vip.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

@Suppress("LocalVariableName")
class VipAlertDialogConstraintLayoutSemantics(
    private val measurer: Measurer2
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
