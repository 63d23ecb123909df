/*
 * Renders the profile header item by passing the screen state and the edit and save callbacks
 * straight to ProfileBody. The scope argument is unused, so only the 0x11 flag bits decide whether
 * it re-runs.
 */
package app.expand

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.callbacks.ProfileScreen
import ru.dalmenix.search2.activities.userprofile.UserProfileViewModel

class ProfileHeaderItem(
    private val header: UserProfileViewModel.ScreenState,
    private val onEdit: (String) -> Unit,
    private val onSave: (Any?) -> Unit
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(param1LazyItemScope: LazyItemScope, param1Composer: Composer, param1Int: Int) {
        if (param1Composer.shouldExecute(param1Int and 0x11 != 0x10, param1Int and 0x1)) {
            ProfileScreen.ProfileBody(header, onEdit, onSave, param1Composer, 0)
        } else {
            param1Composer.skipToGroupEnd()
        }
    }
}
