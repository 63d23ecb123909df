/*
 * Builds a yes/no question dialog on top of AlertViewDialog, either as a plain Dialog that runs a
 * callback or as a DialogFragment whose inputs live in its arguments Bundle. On the fragment
 * route, create stores the icon, title, hint, question and an opaque data Bundle, and
 * onCreateDialog reads them back and passes them to the same createDialog builder. When the user
 * taps yes, the fragment passes the stored data Bundle to setResult. The no button only closes the
 * dialog, so it produces no result.
 */
package ru.dalmenix.search2.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import ru.dalmenix.search.R
import ru.dalmenix.search2.setResult

class QuestionDialogFragment : DialogFragment() {

    companion object {
        private const val ICON_RES_ARG = "ICON_RES_ARG"
        private const val TITLE_ARG = "TITLE_ARG"
        private const val HINT_ARG = "HINT_ARG"
        private const val QUESTION_ARG = "QUESTION_ARG"
        private const val DATA_ARG = "DATA_ARG"

        /**
         * Packs every input into arguments so they come back when the fragment is recreated; data
         * is returned untouched on a yes answer.
         */
        @JvmStatic
        @JvmOverloads
        fun create(
            icon: Int,
            title: String,
            hint: String,
            question: String,
            data: Bundle,
        ): QuestionDialogFragment =
            QuestionDialogFragment().apply {
                arguments = bundleOf(
                    ICON_RES_ARG to icon,
                    TITLE_ARG to title,
                    HINT_ARG to hint,
                    QUESTION_ARG to question,
                    DATA_ARG to data,
                )
            }

        /**
         * Delegates with null button titles, which leaves both buttons with the text the layout
         * gives them.
         */
        @JvmStatic
        fun createDialog(
            context: Context,
            icon: Int?,
            title: String?,
            hint: String?,
            question: String?,
            callback: () -> Unit,
        ): Dialog = createDialog(
            context = context,
            icon = icon,
            title = title,
            hint = hint,
            question = question,
            callback = callback,
            positiveTitle = null,
            negativeTitle = null,
        )

        @JvmStatic
        fun createDialog(
            context: Context,
            icon: Int?,
            title: String?,
            hint: String?,
            question: String?,
            positiveTitle: String?,
            negativeTitle: String?,
            callback: () -> Unit,
        ): Dialog {
            val dialog = AlertViewDialog(context)
            dialog.setContentPadding(0)

            // Both null and 0 mean no icon; onCreateDialog passes 0 when the argument is absent.
            if (icon != null) {
                if (icon != 0) {
                    dialog.setIconResource(icon)
                }
            }

            // A null or blank title or question leaves that header part unset, so the empty
            // strings substituted in onCreateDialog show no header.
            if (!title.isNullOrBlank()) {
                dialog.setHeaderTitle(title)
            }

            if (!question.isNullOrBlank()) {
                dialog.setHeaderText(question)
            }

            val content = (dialog.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.dialog_question, null).also(dialog::setContent)

            content.findViewById<TextView>(R.id.hintTextView)?.let { hintTextView ->
                hintTextView.text = hint ?: ""
                // A blank hint hides the view entirely instead of leaving an empty gap.
                hintTextView.visibility = if (hint.isNullOrBlank()) View.GONE else View.VISIBLE
            }

            content.findViewById<Button>(R.id.yesButton).apply {
                positiveTitle?.let { text = positiveTitle }
                // callback runs before dismiss, so it executes while the dialog is still showing.
                setOnClickListener {
                    callback()
                    dialog.dismiss()
                }
            }

            content.findViewById<Button>(R.id.noButton).apply {
                negativeTitle?.let { text = negativeTitle }
                // This path never calls callback, so on the fragment route a no answer and a plain
                // dismissal look the same to the receiver.
                setOnClickListener {
                    dialog.dismiss()
                }
            }

            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing data Bundle falls back to an empty one, so setResult always receives a Bundle.
        return createDialog(
            context = requireContext(),
            icon = requireArguments().getInt(ICON_RES_ARG, 0),
            title = requireArguments().getString(TITLE_ARG) ?: "",
            hint = requireArguments().getString(HINT_ARG) ?: "",
            question = requireArguments().getString(QUESTION_ARG) ?: "",
            callback = {
                setResult(requireArguments().getBundle(DATA_ARG) ?: bundleOf())
            }
        )
    }
}
