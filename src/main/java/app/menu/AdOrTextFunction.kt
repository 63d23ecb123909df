/*
 * Switches on kind: 0 makes the Modifier argument a button-role clickable labelled by ad and
 * running view; other kinds hand ad, view and a jr0 argument to or0.a.
 */
package app.menu

import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import yads.jr0
import yads.or0

class AdOrTextFunction(
    val kind: Int,
    val ad: Any,
    val view: Any,
) : (Any?) -> Any? {
    /**
     * Each field must hold the type its kind casts it to, or invoke throws ClassCastException.
     */
    override fun invoke(o: Any?): Any? =
        when (kind) {
            0 ->
                (o as Modifier).clickable(
                    onClickLabel = ad as String,
                    role = Role.Button,
                    onClick = view as () -> Unit,
                )
            else -> or0.a(ad as or0, view as View, o as jr0)
        }
}
