/*
 * Shows a "what's new" dialog built from a text and a version passed in the fragment's arguments.
 * newInstance stores both strings in a Bundle. They are read lazily when first drawn and default
 * to empty strings when their keys are missing. The update action opens the store page through
 * TransitionManager and then dismisses the dialog.
 */
package app.dialog

import android.os.Bundle
import account.TransitionManager
import app.links.ServiceDelegate
import androidx.compose.runtime.Composable

/**
 * Диалог "Что нового"
 */
class WhatsNewDialog : BaseTransparentDialogFragment() {
    //region Поведение
    private val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    ///
    /// Подготовка фрагмента
    ///
    @Composable
    override fun drawContent() = UpdateDialog(
        version = version,
        whatsNew = whatsNew,
        // The store page of the app opens and the dialog closes.
        onUpdateClick = {
            transitionManager.openStore(requireActivity())
            dismiss()
        },
        onDismiss = ::dismiss
    )
    //endregion

    //region Аргументы
    private val whatsNew: String by lazy {
        // Lazy, so the arguments are read only on first use, after the fragment has them.
        // requireArguments throws if the fragment was created without any arguments.
        requireArguments().getString(WHATS_NEW_ARG, "")
    }

    private val version: String by lazy {
        requireArguments().getString(VERSION_ARG, "")
    }
    //endregion

    //region Аргументы
    companion object Factory {
        private const val WHATS_NEW_ARG = "WHATS_NEW_ARG"
        private const val VERSION_ARG = "VERSION_ARG"

        /**
         * The argument keys are private to this class, so this factory is where the text and
         * version get filled in.
         */
        fun newInstance(whatsNew: String, version: String): WhatsNewDialog {
            val fragment = WhatsNewDialog()
            fragment.arguments = Bundle().apply {
                putString(WHATS_NEW_ARG, whatsNew)
                putString(VERSION_ARG, version)
            }

            return fragment
        }
    }
    //endregion
}
