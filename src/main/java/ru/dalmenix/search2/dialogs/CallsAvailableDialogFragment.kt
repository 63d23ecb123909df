/*
 * Shows a dialog offering to start calls and records its display history in
 * CallsAvailableDialogSettings through SharedDataService. The saved settings fall back to defaults
 * when none are stored. onBeforeCreateDialog stamps createdTime and saves it as shownTime. The
 * start button opens the calls pager. The later button can flag wasShownAgain with a fresh
 * shownTime, but only when pressed within 3 seconds of creation and only if that flag was not
 * already set. Both buttons then dismiss.
 */
package ru.dalmenix.search2.dialogs

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import ru.dalmenix.search.R
import app.links.ServiceDelegate
import ru.dalmenix.search2.core_ui.components.DialogDataVO
import ru.dalmenix.search2.core_ui.components.ModernDialogSurface
import ru.dalmenix.search2.presentation.ui.DialogVO
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.dao.OwnerProfileProvider
import ru.dalmenix.search2.data.CallsAvailableDialogSettings
import account.TransitionManager
import ru.dalmenix.search2.activities.calls.CallsPagerFragment
import ru.dalmenix.search2.utils.utils.SharedDataService

class CallsAvailableDialogFragment : ComposeTransparentDialogFragmentBridge() {
    /**
     * Stays 0 until onBeforeCreateDialog runs. If onLater ran before that, the elapsed time would
     * be huge and the flag would not be saved.
     */
    private var createdTime = 0L

    private val ownerProfileProvider by ServiceDelegate(OwnerProfileProvider::class.java)
    private val transitionManager by ServiceDelegate(TransitionManager::class.java)
    private val sharedDataService by ServiceDelegate(SharedDataService::class.java)

    /**
     * Renders the same DrawDialog at a 720x360 landscape size.
     */
    @Composable
    @Preview(device = "id:automotive_1024p_landscape", widthDp = 720, heightDp = 360,)
    private fun AlbumPreview(){
        DrawDialog()
    }

    /**
     * Renders the same DrawDialog at the pixel_4 portrait size.
     */
    @Composable
    @Preview(device = "id:pixel_4")
    private fun PortraitPreview(){
        DrawDialog()
    }

    fun onLater(){
        val settings = sharedDataService.loadData(CallsAvailableDialogSettings::class.java) ?: CallsAvailableDialogSettings()
        // Postponed within 3 seconds of opening: remember it so the dialog is shown once more
        if (!settings.wasShownAgain && System.currentTimeMillis() - createdTime < 3000){
            // For example, created at 10000 ms and postponed at 12500 ms gives 2500 < 3000, so
            // shownTime=12500 and wasShownAgain=true are saved. Postponing at 13000 ms gives
            // exactly 3000, so nothing is saved.
            sharedDataService.saveData(
                CallsAvailableDialogSettings::class.java,
                settings.copy(
                    shownTime = System.currentTimeMillis(),
                    wasShownAgain = true
                )
            )
        }
        // The dialog is dismissed whether or not settings were saved.
        dismiss()
    }

    fun onStartCall(){
        // requireActivity throws if the fragment is no longer attached.
        transitionManager.openCallsPager(requireActivity(), CallsPagerFragment())
        dismiss()
    }

    @Composable
    override fun DrawDialog() {
        MainTheme {
            ModernDialogSurface(
                data = DialogDataVO.InfoDialogVO(
                    dialogData = DialogVO(
                        title = getString(R.string.calls_available_title),
                        message = getString(R.string.calls_available_text),
                        pictureId = R.drawable.pic_dialog_secure,
                        doneLabel = stringResource(id = R.string.calls_available_start_call),
                        doneAction = ::onStartCall,
                        closeLabel = getString(R.string.base_later),
                        closeAction = ::onLater
                    )
                )
            )
        }
    }

    /**
     * Runs on every creation and overwrites the previous shownTime, while the copy keeps any
     * existing wasShownAgain value.
     */
    override fun onBeforeCreateDialog(savedInstanceState: Bundle?) {
        createdTime = System.currentTimeMillis()
        val settings = sharedDataService.loadData(CallsAvailableDialogSettings::class.java) ?: CallsAvailableDialogSettings()
        sharedDataService.saveData(
            CallsAvailableDialogSettings::class.java,
            settings.copy(
                shownTime = createdTime
            )
        )
    }
}
