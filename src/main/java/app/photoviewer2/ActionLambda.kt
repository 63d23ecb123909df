/*
 * Runs one of three two-argument callbacks chosen by kind. Kind 0 draws the animated reactions row
 * with the stored modifier. Kind 1 refreshes a multi-value editor's visibility. Any other kind
 * checks a Long id against the stored payload. Kinds 0 and 1 return Unit.
 */
package app.photoviewer2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.listeners2.MultiValueEditorView
import ru.dalmenix.search2.widgets.MultiValueWidget

/** Two-argument callback shared by several screens; [kind] selects which one this instance runs. */
class ActionLambda(
    val kind: Int,
    val payload: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Builds the kind-0 form with the modifier as payload; the changed argument is not stored.
     */
    constructor(modifier: Modifier, changed: Int) : this(0, modifier)

    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val modifier = payload as Modifier
                val composer = p1 as Composer
                p2 as Int
                // The changed flags passed on are derived from the constant 7 through
                // updateChangedFlags.
                animatedReactionsRow(modifier, composer, updateChangedFlags(7))
                return Unit
            }
            1 -> {
                val editor = payload as MultiValueEditorView
                p1 as MultiValueWidget
                p2 as Int
                editor.refreshVisibility()
                return Unit
            }
            else -> {
                val registrar = payload as h1.z1_2
                p1 as d2.y_2
                val id = p2 as Long
                // Returns the id when h1.b2_2.a accepts it and null otherwise; for example, id 5
                // yields either 5 or null.
                return if (!h1.b2_2.a(registrar, id)) null else id
            }
        }
    }
}
