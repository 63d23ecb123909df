/*
 * Variant of the Compose dialog bridge with a transparent, cancelable style and a window that
 * resizes for the soft keyboard. Its content is centred instead of padded.
 */
package ru.dalmenix.search2.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Alignment

import ru.dalmenix.search.R

abstract class ComposeTransparentDialogFragmentBridge : ComposeDialogFragmentBridge() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces the rounded style that the parent's onCreate set; this runs before the dialog
        // is created.
        setStyle(STYLE_NORMAL, R.style.TransparentDialog)
        isCancelable = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        super.onCreateView(inflater, container, savedInstanceState).apply {
            // The content is drawn centred, without the parent's padding.
            (this as? DialogFragmentComposeView)?.setContent {
                Box(contentAlignment = Alignment.Center) {
                    DrawDialog()
                }
            }
        }
}
