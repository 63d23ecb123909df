/*
 * Holds one CancellableContinuation<Unit>, exposed read-only as the flow property.
 */
package ru.dalmenix.search2.features.profile_day

import kotlinx.coroutines.CancellableContinuation

class ProfileFlowHolderP(
    val flow: CancellableContinuation<Unit>
)
