package app.dialog

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.MutableLiveData
import app.links.ServiceDelegate
import app.theme.AppThemes
import mint.dating.R
import org.joda.time.DateTime
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.AppVersionCommand
import ru.dalmenix.search2.core_ui.components.DialogDataVO
import ru.dalmenix.search2.core_ui.components.ModernDialogSurface
import ru.dalmenix.search2.presentation.ui.DialogVO

/**
 * The server's message while it is under maintenance: the text it sent (TEXT_ARG) and, when it
 * named one, the end of the works (END_TIME_ARG). "Refresh" asks the server again and closes the
 * dialog once it answers; "Later" closes it.
 */
class ServerMessageDialog : BaseTransparentDialogFragment() {
    private val coreTaborClient: CoreTaborClient by ServiceDelegate(CoreTaborClient::class.java)

    /** A later maintenance answer replaces the text while the dialog is shown. */
    val textData = MutableLiveData<String>()

    /** The end of the works, or null when the server named none. */
    val endTimeData = MutableLiveData<DateTime?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = requireArguments()
        textData.value = arguments.getString(TEXT_ARG, "")
        endTimeData.value = arguments.getSerializable(END_TIME_ARG) as DateTime?
    }

    @Composable
    override fun drawContent() {
        val text by textData.observeAsState("")
        AppThemes.ApplyAppTheme {
            ModernDialogSurface(
                data = DialogDataVO.InfoDialogVO(
                    dialogData = DialogVO(
                        title = stringResource(R.string.maintenance_title),
                        message = text,
                        pictureId = R.drawable.pic_dialog_techsupport,
                        closeLabel = stringResource(R.string.base_later),
                        closeAction = ::dismiss,
                        doneLabel = stringResource(R.string.maintenance_update_button),
                        doneAction = ::updateRequest,
                    ),
                )
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A late answer is not delivered to a destroyed dialog.
        coreTaborClient.unregisterCallbacks(this)
    }

    /** Closes only once the server answers again; while it fails the dialog stays. */
    private fun updateRequest() {
        coreTaborClient.request(this, AppVersionCommand(), object : CoreTaborClient.BaseCallback() {
            override fun onSuccess() {
                // The answer may come after the state was saved; then the dialog stays.
                if (!isStateSaved) dismiss()
            }

            override fun onFailure(error: TaborError) {
                // Still under maintenance: the dialog stays.
            }
        })
    }

    companion object {
        const val TEXT_ARG = "TEXT_ARG"
        const val END_TIME_ARG = "END_TIME_ARG"
    }
}
