/*
 * Returns the appeal dialog body as a composable lambda instead of drawing it, so the caller
 * decides where it is shown. Everything sits in one centred Column, inset 16dp at the sides, 40dp
 * on top and 32dp below. The typed comment stays local to that lambda and is only handed out
 * through appealState.onAppeal.
 */
package app.photos.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dialogs.DialogState
import app.location.ui.ConfirmDialog
import app.ui.input.TextInputField
import app.ui.res.StringResources
import app.ui.theme.LocalAppTypography
import mint.dating.R

/**
 * Содержимое диалога обжалования фото: заголовок, поле комментария и кнопка отправки,
 * которая показывается, только если задан обработчик.
 */
fun AppealDialogContent(
    appealState: DialogState.TextInputAppealDialog
): @Composable i0.s_2.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 40.dp, bottom = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = StringResources.get(R.string.details_appeal_photo),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.headline
        )
        Spacer(Modifier.height(20.dp))
        // Holds the typed comment and starts empty. remember keeps it across recompositions, and
        // the field's callback replaces it with each new value.
        var showAppealConfirm by remember { mutableStateOf("") }
        val appealText = StringResources.get(R.string.placeholder_appeal_comment)
        TextInputField(showAppealConfirm, 255, 4, 4, false, appealText) { showAppealConfirm = it }
        // When onAppeal is null, both the spacer and the button are skipped, so the gap below the
        // field disappears too. The click reads the comment as it stands at tap time.
        if (appealState.onAppeal != null) {
            Spacer(Modifier.height(24.dp))
            ConfirmDialog(
                text = StringResources.get(R.string.appeal_photo),
                onClick = { appealState.onAppeal?.invoke(showAppealConfirm) }
            )
        }
    }
}
