/*
 * Shows a dialog that lets the user pick one theme from a list passed in the fragment arguments
 * and hands the chosen id back to the target fragment. onCreateDialog inflates the body, wires
 * Cancel to dismiss and Save to report SelectWidget.selectedId through ThemeSelectListener, fills
 * the widget from ARG_ITEMS_TO_SELECT and seeds the selection from ARG_SELECTED_ITEM_ID.
 */
package ru.dalmenix.search2.activities.feeds.edit

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.fragment.app.DialogFragment
import dialogs.AppAlertDialog
import mint.dating.R
import ru.dalmenix.structures.IdNameData
import ru.dalmenix.search2.widgets.SelectWidget

class ThemeSelectDialogFragment : DialogFragment() {
    private lateinit var selectWidget: SelectWidget

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogPadding = 20
        val root = LayoutInflater.from(context).inflate(
            R.layout.fragment_theme_select_dialog,
            null
        )
        root.findViewById<View>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        // Save does nothing while the target fragment is not a ThemeSelectListener, and the dialog
        // then stays open.
        root.findViewById<Button>(R.id.bwSave).setOnClickListener {
            if (targetFragment is ThemeSelectListener) {
                (targetFragment as? ThemeSelectListener)?.onThemeSelected(selectWidget.selectedId)
                dismiss()
            }
        }
        // Assigned before the dialog is shown, since the Save listener reads this lateinit field.
        selectWidget = root.findViewById(R.id.themeSelectWidget)
        // A missing argument bundle or list gives an empty list, not null.
        val itemsList = arguments?.getParcelableArrayList<IdNameData>(ARG_ITEMS_TO_SELECT).orEmpty()
        selectWidget.setItems(itemsList)
        // setItems must run first. The argument id is applied only when setItems left no selection
        // (-1). A missing argument yields 0.
        if (selectWidget.selectedId == -1) {
            selectWidget.selectedId = arguments?.getInt(ARG_SELECTED_ITEM_ID, 0) ?: 0
        }

        return AppAlertDialog(root.context).apply {
            setTitleText(getString(R.string.edit_post_theme_select_title))
            setBodyView(root)
            applyPadding(null, null, dialogPadding, dialogPadding)
        }
    }


    interface ThemeSelectListener {
        fun onThemeSelected(themeId: Int)
    }

    companion object {
        const val ARG_ITEMS_TO_SELECT = "ARG_ITEMS_TO_SELECT"
        const val ARG_SELECTED_ITEM_ID = "ARG_SELECTED_ITEM_ID"
    }
}
