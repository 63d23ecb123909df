package app.feed.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// Sets no semantics, so clearing leaves the node without any.
internal class ClearSemanticsAction : (SemanticsPropertyReceiver) -> Unit {
    /**
     * It holds no state, so one instance can serve every caller.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) { }
}
