/*
 * Acts as a semantics block: applied to a semantics receiver, it registers the held measurer as
 * that node's design-info provider.
 */
package ru.dalmenix.search2.activities.vip.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.setDesignInfoProvider

class DesignInfoSemantics(private val measurer: Measurer2) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        setDesignInfoProvider(receiver, measurer)
    }
}
