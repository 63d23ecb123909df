/*
 * Shows a Compose maintenance dialog with a message and an optional end time, offering an update
 * button and a later button. create packs both values into the arguments, and onCreate copies them
 * into Compose state that DrawDialog reads, so later changes through set also redraw the dialog.
 * The update button sends AppVersionCommand through CoreTaborClient with this fragment passed as
 * the owner, and the dialog closes only when that request succeeds. onDestroy unregisters
 * callbacks by the same fragment.
 */
package ru.dalmenix.search2.dialogs

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import org.joda.time.DateTime
import ru.dalmenix.search.R
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.AppVersionCommand
import ru.dalmenix.search2.core_ui.components.DialogDataVO
import ru.dalmenix.search2.core_ui.components.ModernDialogSurface
import ru.dalmenix.search2.presentation.ui.DialogVO
import ru.dalmenix.search2.core_ui.theme.MainTheme

class MaintenanceDialogFragment : ComposeTransparentDialogFragmentBridge() {
    companion object {
        private const val TEXT_ARG = "TEXT_ARG"
        private const val END_TIME_ARG = "END_TIME_ARG"

        /**
         * endTime is written only when non-null, so onCreate can tell absence from a value by
         * checking for the key.
         */
        fun create(text: String, endTime: DateTime?): MaintenanceDialogFragment {

            val arguments = Bundle().apply {
                putString(TEXT_ARG, text)
                if (endTime != null) {
                    putSerializable(END_TIME_ARG, endTime)
                }
            }
            return MaintenanceDialogFragment().apply {
                setArguments(arguments)
            }
        }
    }

    private val coreTaborClient: CoreTaborClient by ServiceDelegate(CoreTaborClient::class.java)

    /**
     * Held as Compose state so assignments in onCreate or set trigger recomposition of DrawDialog.
     */
    private var text by mutableStateOf("")

    private var endTime: DateTime? by mutableStateOf(null)

    @Composable
    override fun DrawDialog() {
        MainTheme {
            val title = getString(R.string.maintenance_title)
            val btnOk = stringResource(id = R.string.maintenance_update_button)
            val btnCancel = getString(R.string.base_later)

            val data = DialogVO(
                title = title,
                message = text,
                pictureId = R.drawable.pic_dialog_techsupport,
                closeAction = ::dismiss,
                doneLabel = btnOk,
                doneAction = ::updateRequest,
                closeLabel = btnCancel,
            )

            ModernDialogSurface(
                data = DialogDataVO.InfoDialogVO(data)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        text = arguments?.getString(TEXT_ARG) ?: ""
        // Without the key, endTime keeps its initial null.
        if (arguments?.containsKey(END_TIME_ARG) == true) {
            endTime = arguments?.getSerializable(END_TIME_ARG) as DateTime?
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // updateRequest passes this fragment to request, and the same fragment is passed here when
        // it is destroyed.
        coreTaborClient.unregisterCallbacks(this)
    }

    /**
     * Changes only the state, not the arguments, so if the fragment is recreated, onCreate
     * restores the values given to create.
     */
    fun set(text: String, endTime: DateTime?)  {
        this.text = text
        this.endTime = endTime
    }

    internal fun updateRequest() {
        coreTaborClient.request(
            this,
            AppVersionCommand(),
            object : CoreTaborClient.BaseCallback() {
                override fun onSuccess() {
                    // dismiss can throw when the fragment can no longer be dismissed, for example
                    // after its state has been saved; the exception is printed rather than
                    // propagated.
                    try {
                        dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // On failure nothing happens and the dialog stays open.
                override fun onFailure(error: TaborError) {

                }
            }
        )
    }


}
