/*
 * Semantics block that exposes the measurer as the layout's design info provider.
 */
package ru.dalmenix.search2.activities.vip.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

class VipErrorDialogInlinedConstraintLayout4(private val measurer: Measurer2) :
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Design info then comes from the object that measures.
        receiver.designInfoProvider = measurer
    }
}
