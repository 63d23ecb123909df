/*
 * Shows one dialog row as a user card followed by age-group buttons, vertically centred in a Row.
 */
package dialogs2

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import app.screens2.UserCard
import app.ui.compose.AgeGroupButtons
import ru.dalmenix.search2.commands.CommunicateSample

@Composable
fun AnimatedUserItemContent(user: CommunicateSample.Profile, onAction: (DialogItemAction) -> Unit, index: Int) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Both helpers are remembered with onAction and index as keys, so they are rebuilt only
        // when one of those changes.
        val callback = remember(onAction, index) { DialogIdCallback(index, onAction) }
        val mapper = remember(onAction, index) { DialogIdToEventMapper(index, onAction) }
        UserCard(user, callback, mapper, null)
        AgeGroupButtons(16)
    }
}
