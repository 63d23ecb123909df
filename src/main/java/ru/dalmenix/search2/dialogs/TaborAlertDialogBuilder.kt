/*
 * Builds ready TaborAlertDialogs whose body is a single TextView with the shared dialog text size
 * and color. A message dialog gets a transparent header with a title supplied by the caller. An
 * error dialog gets a solid header titled from the dialog_error string. Both show the warning
 * icon.
 */
package ru.dalmenix.search2.dialogs

import android.content.Context
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import mint.dating.R

object TaborAlertDialogBuilder {
    fun createMessageDialog(context: Context, title: String, message: String): TaborAlertDialog {
        val textView = TextView(context)
        textView.text = message
        // getDimension returns pixels, so COMPLEX_UNIT_PX keeps the resource size from being
        // scaled again.
        textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(R.dimen.taborTextSizeMdSp)
        )
        textView.setTextColor(
                ContextCompat.getColor(
                        context,
                        R.color.tabor_dialog_text_color
                )
        )

        val dialog = TaborAlertDialog(context)
        // The style is set before the icon and the title because the headerStyle setter rebuilds
        // the header and restores only the title and its size.
        dialog.headerStyle = TaborAlertDialog.TRANSPARENT_HEADER
        dialog.setIconResource(R.drawable.ic_warning)
        dialog.title = title
        dialog.content = textView
        return dialog
    }

    fun createErrorDialog(context: Context, message: String): TaborAlertDialog {
        val textView = TextView(context)
        textView.text = message
        textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(R.dimen.taborTextSizeMdSp)
        )
        textView.setTextColor(
                ContextCompat.getColor(
                        context,
                        R.color.tabor_dialog_text_color
                )
        )

        val dialog = TaborAlertDialog(context)
        dialog.headerStyle = TaborAlertDialog.SOLID_HEADER
        dialog.setIconResource(R.drawable.ic_warning)
        // This Int overload goes through TaborAlertDialog's override, which writes the title into
        // the custom header.
        dialog.setTitle(R.string.dialog_error)
        dialog.content = textView
        return dialog
    }
}
