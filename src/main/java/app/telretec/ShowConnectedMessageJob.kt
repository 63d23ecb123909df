/*
 * Shows a snackbar saying the service is connected, with a description chosen by the gender in the
 * current screen state.
 */
package app.telretec

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import app.fenbefen.model.ServiceTelreTecState
import kotlinx.coroutines.CoroutineScope
import mint.dating.R
import photo.upload.CustomSnackbarVisuals
import ru.dalmenix.structures.enums.Gender

class ShowConnectedMessageJob(
    private val sender: ServiceTelreTecFragment,
    private val eventChannel: SnackbarHostState,
    private val state: State<ServiceTelreTecState>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val title = sender.getString(R.string.service_fast_fenbefen_connected)
        // state.value is read each time this runs, so the latest gender is used; any value other
        // than Gender.Male selects the female text.
        val description = sender.getString(
            if (state.value.gender == Gender.Male) R.string.service_fast_fenbefen_connected_desc_male
            else R.string.service_fast_fenbefen_connected_desc_female
        )
        eventChannel.showSnackbar(CustomSnackbarVisuals(title = title, message = description))
    }
}
