/*
 * Used as a semantics block: when invoked on a SemanticsPropertyReceiver, it registers the
 * measurer as that node's design info provider through setDesignInfoProvider.
 */
package ru.dalmenix.search2.activities.utils

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.setDesignInfoProvider

class DesignInfoSetter(
    private val measurer: Measurer2
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        setDesignInfoProvider(receiver, measurer)
    }
}
