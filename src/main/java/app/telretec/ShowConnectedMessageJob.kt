package app.telretec

import app.fenbefen.model.ServiceTelreTecState
import mint.dating.R
import photo.upload.CustomSnackbarVisuals
import ru.dalmenix.structures.enums.Gender

class ShowConnectedMessageJob(
    private val sender: ServiceTelreTecFragment,
    private val eventChannel: m1.x2_2,
    private val state: p1.r4_2<ServiceTelreTecState>,
) {
    suspend operator fun invoke(scope: zp.f0_2) {
        val title = sender.getString(R.string.service_fast_fenbefen_connected)
        // Any gender other than Male gets the female wording.
        val description = sender.getString(
            if (state.value.gender == Gender.Male) R.string.service_fast_fenbefen_connected_desc_male
            else R.string.service_fast_fenbefen_connected_desc_female
        )
        // The snackbar content goes out through eventChannel.
        eventChannel.a(CustomSnackbarVisuals(title, description = description))
    }
}
