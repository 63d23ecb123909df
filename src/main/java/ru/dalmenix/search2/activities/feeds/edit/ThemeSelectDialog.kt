/*
 * Builds a theme picker dialog from a layout whose selection widget is filled from the fragment
 * arguments, with the given id preselected. Cancel dismisses; Save is handled by a
 * ThemeSelectClickListener holding this fragment. The widget is a public lateinit field set in
 * onCreateDialog, so whatever reads it must run after the dialog is built.
 */
package ru.dalmenix.search2.activities.feeds.edit

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.fragment.app.DialogFragment
import dialogs.AppAlertDialog
import editpost.ThemeSelectClickListener
import mint.dating.R
import ru.dalmenix.search2.widgets.SelectWidget
import ru.dalmenix.structures.IdNameData

/**
 * Theme picker of the post editor. Save reports the chosen id to the host activity, which
 * implements ThemeSelectProcessor.
 */
class ThemeSelectDialog : DialogFragment() {
    /**
     * Assigned in onCreateDialog; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var themeSelectWidget: SelectWidget

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated without a parent because AppAlertDialog takes it as its body view below.
        val root = LayoutInflater.from(context).inflate(R.layout.fragment_theme_select_dialog, null)
        root.findViewById<View>(R.id.tvCancel).setOnClickListener { dismiss() }
        root.findViewById<Button>(R.id.bwSave).setOnClickListener(ThemeSelectClickListener(this))
        themeSelectWidget = root.findViewById(R.id.themeSelectWidget)
        // Missing arguments or a missing list give an empty list instead of null.
        themeSelectWidget.setItems(arguments?.getParcelableArrayList<IdNameData>(ARG_ITEMS_TO_SELECT).orEmpty())
        // 0 stands for no theme chosen yet, and then nothing is selected.
        val selectedId = arguments?.getInt(ARG_SELECTED_ITEM_ID, 0) ?: 0
        if (selectedId != 0) {
            themeSelectWidget.selectedId = selectedId
        }
        return AppAlertDialog(root.context).apply {
            setTitleText(getString(R.string.edit_post_theme_select_title))
            setBodyView(root)
            applyPadding(null, null, DIALOG_PADDING, DIALOG_PADDING)
        }
    }

    interface ThemeSelectProcessor {
        fun onThemeSelected(themeId: Int)
    }

    companion object {
        /**
         * Argument keys: a parcelable list of IdNameData items to choose from, and an Int id to
         * preselect.
         */
        const val ARG_ITEMS_TO_SELECT = "ARG_ITEMS_TO_SELECT"
        const val ARG_SELECTED_ITEM_ID = "ARG_SELECTED_ITEM_ID"
        private const val DIALOG_PADDING = 20
    }
}
