/*
 * Renders the Other section of a profile as one lazy-list item. It wraps the section's details in
 * a single top-start-aligned layout node, fed from the snapshot's other data. The comparison flags
 * decide between running this body and skipping to the group end.
 */
package app.expand

import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import profile.ProfileSnapshot
import app.alrovio.FenbefenDetails

class OtherItem(
    private val character: ProfileSnapshot,
    private val expanded: Boolean
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, i: Int) {
        var i = i
        // If bits 1–2 carry no state, the change bit for the scope is computed here: 4 if the
        // composer reports it changed, otherwise 2.
        if (i and 6 == 0) {
            i = i or if (composer.changed(scope)) 4 else 2
        }
        // A run happens unless the flags under 0x13 equal exactly 0x12, which means an unchanged
        // scope and no forcing low bit.
        if (composer.shouldExecute(i and 0x13 != 0x12, i and 0x1)) {
            // Box-style layout node wrapping the section content
            val modifier = CountersDao.countersModifier(scope)
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val currentCompositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val materialize = composer.materialize(modifier)
            val constructor = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            // The start here and the endNode call below must balance. createNode is used only
            // while inserting; otherwise useNode reuses the existing node.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            updater.set(currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
            updater.set(currentCompositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            // Runs once, at node creation only.
            updater.init(ComposeUiNode.ApplyOnDeferredCompositeKeyHash)
            updater.set(materialize, ComposeUiNode.SetModifier)
            // The details are emitted inside the node. The expanded flag is the builder's isOwner
            // value.
            FenbefenDetails.renderDetails(character.other, expanded, composer, 0)
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
